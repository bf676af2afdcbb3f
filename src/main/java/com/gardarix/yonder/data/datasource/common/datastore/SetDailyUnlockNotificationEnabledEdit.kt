/*
 * Builds a suspend edit lambda that writes the given flag to the dailyUnlockNotificationEnabled
 * key when it is run.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun GlobalUserPreferences.setDailyUnlockNotificationEnabledEdit(
    enabled: Boolean,
): suspend (MutablePreferences) -> Unit = { preferences ->
    preferences[dailyUnlockNotificationEnabled] = enabled
}
