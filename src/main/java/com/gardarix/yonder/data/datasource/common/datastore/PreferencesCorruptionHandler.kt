/*
 * Maps any CorruptionException to an empty Preferences and ignores the exception, so the caller
 * gets no stored values instead of an error.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

internal object PreferencesCorruptionHandler : (CorruptionException) -> Preferences {
  override fun invoke(ex: CorruptionException): Preferences = emptyPreferences()
}
