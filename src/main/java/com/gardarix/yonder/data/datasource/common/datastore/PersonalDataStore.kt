/*
 * Wraps a DataStore of Preferences: reads go through the data flow and writes through edit.
 * getValue and setValue are single-key shortcuts built on those two.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class PersonalDataStore(
  private val dataStore: DataStore<Preferences>,
) {
  val data: Flow<Preferences> = dataStore.data

  suspend fun edit(
    transform: suspend (MutablePreferences) -> Unit,
  ) {
    dataStore.edit(transform)
  }

  suspend fun <T> getValue(key: Preferences.Key<T>): T? {
    // first takes only the current snapshot, so this returns once instead of observing changes; an
    // absent key gives null.
    return data.map { preferences ->
      preferences[key]
    }.first()
  }

  suspend fun <T> setValue(key: Preferences.Key<T>, value: T) {
    edit { preferences ->
      preferences[key] = value
    }
  }
}
