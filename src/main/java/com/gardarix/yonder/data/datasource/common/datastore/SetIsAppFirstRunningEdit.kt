/*
 * Builds a suspend edit lambda that sets the isAppFirstRunning key to the given value when it is
 * run.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun GlobalUserPreferences.setIsAppFirstRunningEdit(boolean: Boolean): suspend (MutablePreferences) -> Unit = { preferences ->
    preferences[isAppFirstRunning] = boolean
}
