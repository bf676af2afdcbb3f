/*
 * Wraps an upstream Long flow so that each collection passes through
 * RecommendedTitleFilterCollector, removing zero values before the caller sees them.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecommendedTitleFilterFlow(
    private val upstream: Flow<Long>,
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(RecommendedTitleFilterCollector(collector))
    }
}
