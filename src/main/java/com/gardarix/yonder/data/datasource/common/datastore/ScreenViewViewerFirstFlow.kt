/*
 * Exposes an upstream preferences flow as a Boolean flow; each collect wraps the collector in a
 * new ScreenViewViewerFirstCollector.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScreenViewViewerFirstFlow(val upstream: Flow<Any?>, val preferences: GlobalUserPreferences) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ScreenViewViewerFirstCollector(collector, preferences))
    }
}
