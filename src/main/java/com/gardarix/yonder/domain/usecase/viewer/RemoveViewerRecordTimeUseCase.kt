/*
 * Clears the stored viewer time record from the global user preferences; no user or parameter is
 * involved.
 */
package com.gardarix.yonder.domain.usecase.viewer

import app.preferences.UserPreferencesHolder
import com.gardarix.yonder.domain.core.DomainMarker

class RemoveViewerRecordTimeUseCase(
    private val userPreferencesHolder: UserPreferencesHolder
) : DomainMarker {
    suspend operator fun invoke() {
        userPreferencesHolder.globalUserPreferences.removeViewerTimeRecord()
    }
}
