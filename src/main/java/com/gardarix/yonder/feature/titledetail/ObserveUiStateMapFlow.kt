package com.gardarix.yonder.feature.titledetail

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps every upstream emission through AppendLoadStateCollector, so the element type of
 * upstream is not checked here.
 */
class ObserveUiStateMapFlow(private val upstream: Flow<*>) : Flow<LoadState> {
    override suspend fun collect(collector: FlowCollector<LoadState>) {
        (this.upstream as Flow<CombinedLoadStates>).collect(AppendLoadStateCollector(collector))
    }
}
