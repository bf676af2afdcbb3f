/*
 * Writes the EldeLin purchase-complete-first flag into the global user preferences. The Boolean
 * parameter is stored unchanged through the holder, which is imported here as DataStoreHolder.
 */
package com.gardarix.yonder.domain.usecase.log

import auth.model.AuthUser
import app.preferences.UserPreferencesHolder as DataStoreHolder
import com.gardarix.yonder.domain.core.SuspendableUseCase

class SetEldeLinPurchaseCompleteFirstUseCase(
    private val preferences: DataStoreHolder,
) : SuspendableUseCase<Boolean, Unit>() {
    override suspend fun execute(user: AuthUser, parameters: Boolean) {
        preferences.globalUserPreferences.setEldeLinPurchaseCompleteFirst(parameters)
    }
}
