/*
 * Deletes the given recent title IDs for the caller's idNo.
 */
package com.gardarix.yonder.domain.usecase.library.recent

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import domain.RecentRepository

/**
 * UseCase for delete recent title ids.
 */
class DeleteRecentTitleUseCase(
    private val recentRepository: RecentRepository,
) : SuspendableUseCase<List<Long>, Unit>() {
    override suspend fun execute(
        user: AuthUser,
        params: List<Long>,
    ) {
        // The list is passed as is, with no filtering of empty or duplicate entries.
        recentRepository.deleteData(user.idNo, params)
    }
}
