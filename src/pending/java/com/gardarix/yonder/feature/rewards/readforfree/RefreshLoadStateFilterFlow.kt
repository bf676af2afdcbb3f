package com.gardarix.yonder.feature.rewards.readforfree

import androidx.paging.i_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshLoadStateFilterFlow(
    private val upstream: Flow<i_2>
): Flow<i_2> {

    /**
     * Each collect wraps the given collector afresh, so every subscriber gets its own filter over
     * the same upstream.
     */
    override suspend fun collect(collector: FlowCollector<i_2>) {
        upstream.collect(
            RefreshLoadStateFilterCollector(
                collector = collector
            )
        )
    }
}
