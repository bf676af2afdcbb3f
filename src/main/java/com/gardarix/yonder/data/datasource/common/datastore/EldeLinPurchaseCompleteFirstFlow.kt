package com.gardarix.yonder.data.datasource.common.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect call wraps the collector in a new EldeLinPurchaseCompleteFirstCollector.
 */
class EldeLinPurchaseCompleteFirstFlow(val upstream: Flow<Any?>, val preferences: GlobalUserPreferences) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(EldeLinPurchaseCompleteFirstCollector(collector, preferences))
    }
}
