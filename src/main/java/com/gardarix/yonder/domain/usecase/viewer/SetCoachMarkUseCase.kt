/*
 * Marks the viewer coach mark as seen through the preferences holder, taking no input and ignoring
 * the signed-in user.
 */
package com.gardarix.yonder.domain.usecase.viewer

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.viewer.ViewerPreferencesHolder
import com.gardarix.yonder.domain.core.SuspendableUseCase

internal class SetCoachMarkUseCase(
    private val repository: ViewerPreferencesHolder,
) : SuspendableUseCase<Unit, Unit>() {
    override suspend fun execute(authUser: AuthUser, input: Unit) {
        repository.setCoachMarkSeen()
    }
}
