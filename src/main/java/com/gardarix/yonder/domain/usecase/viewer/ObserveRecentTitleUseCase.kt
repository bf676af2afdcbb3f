package com.gardarix.yonder.domain.usecase.viewer

import app.model.TitleId
import auth.model.AuthUser
import domain.RecentRepository
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow

class ObserveRecentTitleUseCase(
    private val recentRepository: RecentRepository
) : FlowUseCase<TitleId, Any?>() {
    override fun executeFlow(user: AuthUser, param: TitleId): Flow<Any?> {
        // Only the title id and user id are passed; the flow's element type is left as Any.
        return recentRepository.getRecentTitle(param.value, user.idNo)
    }
}
