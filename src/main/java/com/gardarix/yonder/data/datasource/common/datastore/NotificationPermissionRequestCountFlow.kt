/*
 * Exposes an upstream preferences flow as an Int flow; each collect wraps the collector in a new
 * NotificationPermissionRequestCountCollector.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotificationPermissionRequestCountFlow(val upstream: Flow<Any?>, val preferences: GlobalUserPreferences) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(NotificationPermissionRequestCountCollector(collector, preferences))
    }
}
