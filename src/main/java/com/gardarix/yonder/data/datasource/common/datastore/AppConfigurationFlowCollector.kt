/*
 * Decodes each Preferences snapshot into an AppConfigurationEntity and forwards it downstream. It
 * reads the JSON string at the store's configurationKey and decodes it with the store's Json. When
 * the key is absent, it emits AppConfigurationDefaults.DEFAULT. A malformed string makes
 * decodeFromString throw out of emit instead of falling back.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences

import com.gardarix.yonder.data.entity.common.AppConfigurationEntity

import kotlinx.coroutines.flow.FlowCollector

internal class AppConfigurationFlowCollector constructor(
    private val downstream: FlowCollector<AppConfigurationEntity>,
    private val store: AppConfigurationStore,
) : FlowCollector<Preferences> {
    public override suspend fun emit(it: Preferences) {
        val jsonString = it.get<String>(store.configurationKey)
        val appConfiguration = jsonString?.let { json: String ->
            store.json.decodeFromString<AppConfigurationEntity>(
                deserializer = AppConfigurationEntity.serializer(),
                string = json,
            ) ?: AppConfigurationDefaults.DEFAULT
        } ?: AppConfigurationDefaults.DEFAULT
        downstream.emit(appConfiguration)
    }
}
