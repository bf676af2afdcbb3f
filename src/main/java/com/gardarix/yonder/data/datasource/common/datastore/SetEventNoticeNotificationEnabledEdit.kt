/*
 * Builds a suspend edit lambda that writes the given flag to the eventNoticeNotificationEnabled
 * key when it is run.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun GlobalUserPreferences.setEventNoticeNotificationEnabledEdit(
    enabled: Boolean,
): suspend (MutablePreferences) -> Unit = { preferences ->
    preferences[eventNoticeNotificationEnabled] = enabled
}
