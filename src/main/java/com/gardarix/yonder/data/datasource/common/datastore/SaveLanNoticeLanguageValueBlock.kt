package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Saves the value of the lan notice language preference
 *
 * @param globalUserPreferences The GlobalUserPreferences instance
 * @param value The language value to save
 */
private class SaveLanNoticeLanguageValueBlock(
    private val globalUserPreferences: GlobalUserPreferences,
    private val value: String,
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        // Overwrites any previous language value; an empty string is stored as given, not treated
        // as removal.
        preferences.set(globalUserPreferences.lanNoticeLanguageValue, value)
    }
}
