/*
 * Builds a suspend edit lambda that overwrites the fcmPushToken key with the given token when it
 * is run.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun GlobalUserPreferences.setFcmPushTokenEdit(pushToken: String): suspend (MutablePreferences) -> Unit = { preferences ->
    preferences[fcmPushToken] = pushToken
}
