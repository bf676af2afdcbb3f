package com.gardarix.yonder.feature.titledetail

import androidx.paging.i_2
import androidx.paging.s_2
import kotlinx.coroutines.flow.FlowCollector

class AppendLoadStateCollector(
    private val upstream: FlowCollector<s_2>,
) : FlowCollector<i_2> {

    /**
     * Only the c component of each value is forwarded, and the rest is discarded.
     */
    override suspend fun emit(value: i_2) {
        upstream.emit(value = value.c)
    }
}
