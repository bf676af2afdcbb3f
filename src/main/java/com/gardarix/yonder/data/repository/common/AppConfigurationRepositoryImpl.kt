/*
 * Serves app configuration from a local store and refreshes that store from the network.
 * getConfiguration only maps what the store emits, while fetch is the step that writes API data
 * into the store.
 */
package com.gardarix.yonder.data.repository.common

import app.contract.AppConfigurationRepository
import com.gardarix.yonder.data.datasource.common.datastore.AppConfigurationStore
import network.api.DisplayApiService
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.mapper.AppConfigurationMapper
import kotlinx.coroutines.flow.map

class AppConfigurationRepositoryImpl(
    private val api: DisplayApiService,
    private val appConfigurationStore: AppConfigurationStore,
    private val mapper: AppConfigurationMapper,
) : AppConfigurationRepository {

    override fun getConfiguration() = appConfigurationStore.appConfiguration
        .map { mapper.map(it) }

    /**
     * Saves the unwrapped response as-is, so the mapping to the domain model happens on every read
     * rather than on save.
     */
    suspend fun fetch() {
        api.getAppConfig()
            .unwrapResponse()
            .let { appConfigurationStore.saveAppConfiguration(it) }
    }
}
