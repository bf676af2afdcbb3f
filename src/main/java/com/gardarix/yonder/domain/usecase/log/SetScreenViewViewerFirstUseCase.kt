/*
 * Writes the screen-view viewer-first flag into the global user preferences. The Boolean parameter
 * is stored unchanged through the holder, which is imported here as DataStoreHolder.
 */
package com.gardarix.yonder.domain.usecase.log

import auth.model.AuthUser
import app.preferences.UserPreferencesHolder as DataStoreHolder
import com.gardarix.yonder.domain.core.SuspendableUseCase

class SetScreenViewViewerFirstUseCase(
    private val preferences: DataStoreHolder,
) : SuspendableUseCase<Boolean, Unit>() {
    override suspend fun execute(user: AuthUser, parameters: Boolean) {
        preferences.globalUserPreferences.setScreenViewViewerFirst(parameters)
    }
}
