package com.gardarix.yonder.feature.titledetail

import androidx.paging.i_2
import androidx.paging.s_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrependLoadStateFlow(
    private val upstream: Flow<i_2>,
) : Flow<s_2> {
    /**
     * Every collect starts its own collection of the upstream flow and maps each value to its b
     * component.
     */
    override suspend fun collect(collector: FlowCollector<s_2>) {
        upstream.collect(collector = PrependLoadStateCollector(upstream = collector))
    }
}
