/*
 * Turns on the alarm for one subscribed title by handing its id to the repository. Callers can go
 * through execute with Params or call turnOn directly.
 */
package com.gardarix.yonder.domain.usecase.library.subscribed

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.library.subscribed.SubscribedLibraryRepository
import com.gardarix.yonder.domain.core.SuspendableUseCase

class TurnOnAlarmTitleUseCase(
    private val repository: SubscribedLibraryRepository,
) : SuspendableUseCase<TurnOnAlarmTitleUseCase.Params, Unit>() {
    override suspend fun execute(user: AuthUser, parameters: Params) {
        turnOn(parameters.id)
    }

    /**
     * Needs no AuthUser or Params wrapper, and execute delegates here, so both entry points reach
     * the same repository call.
     */
    suspend fun turnOn(titleId: Long) {
        repository.turnOnAlarm(titleId)
    }

    data class Params(
        val id: Long,
    )
}
