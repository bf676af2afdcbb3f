/*
 * Use case that calls setPermissionRequiredNotified on the holder's globalUserPreferences.
 */
package com.gardarix.yonder.domain.usecase.permission

import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences
import com.gardarix.yonder.domain.core.SuspendableUseCase
import app.preferences.UserPreferencesHolder as UserPreferences
import auth.model.AuthUser

class SetPermissionRequiredNotifiedUseCase(
    private val dependencies: UserPreferences,
) : SuspendableUseCase<Unit, Unit>() {

    /**
     * Context and parameter are unused; the cast throws ClassCastException if
     * globalUserPreferences is not a GlobalUserPreferences.
     */
    override suspend fun execute(context: AuthUser, parameter: Unit) {
        (dependencies.globalUserPreferences as GlobalUserPreferences).setPermissionRequiredNotified()
    }
}
