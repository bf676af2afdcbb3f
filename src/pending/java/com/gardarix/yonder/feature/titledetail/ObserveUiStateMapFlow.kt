package com.gardarix.yonder.feature.titledetail

import androidx.paging.s_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps every upstream emission through ObserveUiStateMapCollector, so the element type of
 * upstream is not checked here.
 */
class ObserveUiStateMapFlow(private val upstream: Flow<*>) : Flow<s_2> {
    override suspend fun collect(collector: FlowCollector<s_2>) {
        this.upstream.collect(ObserveUiStateMapCollector(collector))
    }
}
