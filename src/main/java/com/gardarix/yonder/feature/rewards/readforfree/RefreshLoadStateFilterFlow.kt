/*
 * Filters combined paging load states down to those whose refresh state is not loading.
 */
package com.gardarix.yonder.feature.rewards.readforfree

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshLoadStateFilterFlow(
    private val upstream: Flow<CombinedLoadStates>
): Flow<CombinedLoadStates> {

    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        // Each collect call subscribes to upstream anew through its own filtering collector.
        upstream.collect(
            RefreshLoadStateFilterCollector(
                collector = collector
            )
        )
    }
}
