/*
 * Reduces each combined paging load state to its refresh state and emits it to the wrapped
 * collector.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class RefreshLoadStateCollector(
    private val upstream: FlowCollector<LoadState>,
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        upstream.emit(value = value.refresh)
    }
}
