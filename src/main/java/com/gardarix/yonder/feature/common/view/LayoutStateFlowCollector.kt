/*
 * Converts each incoming load state with toLoadUiState and forwards the result to the downstream
 * collector.
 */
package com.gardarix.yonder.feature.common.view

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.FlowCollector

internal class LayoutStateFlowCollector(private val downstream: FlowCollector<ViewState>) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        // A null conversion means this load state has no view state, so nothing is emitted for it.
        val viewState = value.toLoadUiState() ?: return
        downstream.emit(viewState)
    }
}
