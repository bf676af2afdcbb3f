/*
 * Wraps an upstream flow so each collect reads through a new BannerCloseCountListCollector,
 * emitting one parsed close-count map per upstream value for userId.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BannerCloseCountListFlow(val upstream: Flow<Any?>, val preferences: GlobalUserPreferences, val userId: String) : Flow<Map<Long, Int>> {
    override suspend fun collect(collector: FlowCollector<Map<Long, Int>>) {
        upstream.collect(BannerCloseCountListCollector(collector, preferences, userId))
    }
}
