/*
 * Wraps a collector so only states with contentsLoadComplete set reach it; other states are
 * dropped, not buffered or retried.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.feature.viewer.uistate.ViewerEventLogUiState

internal class FilteredEventLogUiStateCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<ViewerEventLogUiState>,
) : kotlinx.coroutines.flow.FlowCollector<ViewerEventLogUiState> {
    override suspend fun emit(value: ViewerEventLogUiState) {
        if (value.contentsLoadComplete) {
            downstream.emit(value)
        }
    }
}
