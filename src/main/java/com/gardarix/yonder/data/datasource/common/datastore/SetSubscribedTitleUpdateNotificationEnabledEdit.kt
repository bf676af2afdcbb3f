/*
 * Builds a suspend edit lambda that writes the given flag to the
 * subscribedTitleUpdateNotificationEnabled key when it is run.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun GlobalUserPreferences.setSubscribedTitleUpdateNotificationEnabledEdit(
    enabled: Boolean,
): suspend (MutablePreferences) -> Unit = { preferences ->
    preferences[subscribedTitleUpdateNotificationEnabled] = enabled
}
