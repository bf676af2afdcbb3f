/*
 * Stores the user's cookie-allowance choice in the global user preferences. The Boolean parameter
 * is written exactly as given, so false explicitly records a refusal.
 */
package com.gardarix.yonder.domain.usecase.log

import app.preferences.UserPreferencesHolder
import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase

class SetCookieAllowanceUseCase(
    private val preferences: UserPreferencesHolder,
) : SuspendableUseCase<Boolean, Unit>() {
    override suspend fun execute(user: AuthUser, parameters: Boolean) {
        preferences.globalUserPreferences.setCookieAllowance(parameters)
    }
}
