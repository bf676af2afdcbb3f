/*
 * Persists a single AppConfigurationEntity as a JSON string under one preferences key. Reads go
 * through AppConfigurationFlow and writes through saveAppConfiguration, and both use the same key
 * and Json instance.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

import com.gardarix.yonder.data.entity.common.AppConfigurationEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json

class AppConfigurationStore constructor(
    private val dataStore: DataStore<Preferences>,
    internal val json: Json,
) {
    /**
     * The same key is read by AppConfigurationFlowCollector. Renaming it orphans any value already
     * stored.
     */
    internal val configurationKey: Preferences.Key<String> =
        androidx.datastore.preferences.core.stringPreferencesKey("app_configuration")

    /** The stored configuration, or the defaults until one is saved. */
    internal val appConfiguration: Flow<AppConfigurationEntity> = AppConfigurationFlow(dataStore.data, this)
    /**
     * Encodes the whole entity and replaces the previous string in one DataStore edit. Collectors
     * of appConfiguration then receive the new value through dataStore.data.
     */
    internal suspend fun saveAppConfiguration(appConfiguration: AppConfigurationEntity) {
        dataStore.edit { prefs: MutablePreferences ->
            json.serializersModule
            prefs.set(
                /* key = */ configurationKey,
                /* value = */ json.encodeToString<AppConfigurationEntity>(
                    serializer = AppConfigurationEntity.serializer(),
                    value = appConfiguration,
                ),
            )
        }
    }
}
