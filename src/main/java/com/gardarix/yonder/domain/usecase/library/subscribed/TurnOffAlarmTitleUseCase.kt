/*
 * Turns off the alarm for one subscribed title by handing its id to the repository. Callers can go
 * through execute with Params or call turnOff directly.
 */
package com.gardarix.yonder.domain.usecase.library.subscribed

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.library.subscribed.SubscribedLibraryRepository
import com.gardarix.yonder.domain.core.SuspendableUseCase

class TurnOffAlarmTitleUseCase(
    private val repository: SubscribedLibraryRepository,
) : SuspendableUseCase<TurnOffAlarmTitleUseCase.Params, Unit>() {
    override suspend fun execute(user: AuthUser, parameters: Params) {
        turnOff(parameters.id)
    }

    /**
     * Needs no AuthUser or Params wrapper, and execute delegates here, so both entry points reach
     * the same repository call.
     */
    suspend fun turnOff(titleId: Long) {
        repository.turnOffAlarm(titleId)
    }

    data class Params(
        val id: Long,
    )
}
