/*
 * Exposes an upstream preferences flow as a Boolean flow, each collect wrapping the collector in a
 * new CookieAllowanceCollector.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CookieAllowanceFlow(val upstream: Flow<Any?>, val preferences: GlobalUserPreferences) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CookieAllowanceCollector(collector, preferences))
    }
}
