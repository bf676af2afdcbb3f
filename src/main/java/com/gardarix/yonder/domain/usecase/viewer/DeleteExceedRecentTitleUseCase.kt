/*
 * Deletes recent-title data through RecentRepository.deleteExceedData, scoped by the signed-in
 * user's idNo; the Unit parameter carries nothing.
 */
package com.gardarix.yonder.domain.usecase.viewer

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import domain.RecentRepository

class DeleteExceedRecentTitleUseCase(
    private val recentRepository: RecentRepository
) : SuspendableUseCase<Unit, Unit>() {

    override suspend fun execute(user: AuthUser, param: Unit) {
        recentRepository.deleteExceedData(user.idNo)
    }
}
