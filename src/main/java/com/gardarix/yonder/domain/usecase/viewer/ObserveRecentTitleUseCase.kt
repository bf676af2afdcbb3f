/*
 * Streams the recent-title entry for one title and user from RecentRepository as a Flow whose
 * emissions may be null when the repository yields no entry.
 */
package com.gardarix.yonder.domain.usecase.viewer

import app.home.recent.HomeRecentTitleData
import app.model.TitleId
import auth.model.AuthUser
import domain.RecentRepository
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow

class ObserveRecentTitleUseCase(
    private val recentRepository: RecentRepository
) : FlowUseCase<TitleId, HomeRecentTitleData?>() {
    override fun executeFlow(user: AuthUser, param: TitleId): Flow<HomeRecentTitleData?> {
        // Only the title id and user id are passed.
        return recentRepository.getRecentTitle(param.value, user.idNo)
    }
}
