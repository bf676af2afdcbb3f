/*
 * Routes preference reads and writes to a DataStore belonging to the current user. The
 * current-user stream is turned into one cached store per user id and held in an eagerly started
 * StateFlow, which each accessor reads once per call. Until a user arrives, that StateFlow holds
 * null, so reads fall back to the default, writes are dropped and edit returns null.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PersonalUserPreferences(
    context: Context,
    preferences: GlobalUserPreferences,
) {
    // One data store per user, cached by the user's id.
    private val dataStores = hashMapOf<String, DataStore<Preferences>>()
    private val dataStoreFlow: StateFlow<DataStore<Preferences>?> =
        preferences.currentUserFlow.filterNotNull()
            .distinctUntilChanged()
            .map { user ->
                dataStores.getOrPut(user.idNo) {
                    // Built once per id and then reused, since DataStore fails when a second
                    // instance is active on the same file in one process; an unreadable file is
                    // replaced with empty preferences.
                    PreferenceDataStoreFactory.create(
                        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
                        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                        produceFile = {
                            PreferencesFileProvider(context, user.idNo)()
                        },
                    )
                }
            }
            .stateIn(
                scope = MainScope(),
                started = SharingStarted.Eagerly,
                initialValue = null,
            )

    /**
     * The returned flow follows the store that was current at call time and keeps doing so after a
     * user switch; before any user exists, it emits defaultValue once and completes.
     */
    suspend fun <T> getValue(key: Preferences.Key<T>, defaultValue: T): Flow<T> {
        return (dataStoreFlow.first() ?: return flowOf(defaultValue))
            .data
            .map { preferences -> preferences[key] ?: defaultValue }
    }

    suspend fun <T> setValue(key: Preferences.Key<T>, value: T) {
        (dataStoreFlow.first() ?: return).edit { preferences -> preferences[key] = value }
    }

    suspend fun edit(transform: suspend MutablePreferences.() -> Unit): Preferences? {
        return (dataStoreFlow.first() ?: return null).edit { transform(it) }
    }
}
