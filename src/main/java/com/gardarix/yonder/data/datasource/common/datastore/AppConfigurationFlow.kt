/*
 * Maps the stored preferences into a stream of AppConfigurationEntity. The flow is cold: each
 * collect call starts its own collection of upstream and routes every Preferences snapshot through
 * an AppConfigurationFlowCollector.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences

import com.gardarix.yonder.data.entity.common.AppConfigurationEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AppConfigurationFlow constructor(
    private val upstream: Flow<Preferences>,
    private val store: AppConfigurationStore,
) : Flow<AppConfigurationEntity> {
    public override suspend fun collect(collector: FlowCollector<AppConfigurationEntity>) {
        upstream.collect(AppConfigurationFlowCollector(collector, store))
    }
}
