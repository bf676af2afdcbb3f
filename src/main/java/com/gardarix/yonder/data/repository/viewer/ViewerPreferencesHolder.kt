package com.gardarix.yonder.data.repository.viewer

import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences

class ViewerPreferencesHolder constructor(
    private val preferences: GlobalUserPreferences,
) {
    /**
     * Exposes the same flow instance as the preferences object, not a copy.
     */
    val preferencesFlow = preferences.shownCoachMarkFlow

    /** Stores that the viewer's coach mark has been shown. */
    suspend fun setCoachMarkSeen() = preferences.shownCoachMarkValue()
}
