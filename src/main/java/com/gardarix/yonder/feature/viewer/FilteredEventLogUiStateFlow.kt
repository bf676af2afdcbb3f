package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.feature.viewer.uistate.ViewerEventLogUiState

/**
 * A Flow that passes on only the states whose contents have finished loading.
 */
internal class FilteredEventLogUiStateFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<ViewerEventLogUiState>,
) : kotlinx.coroutines.flow.Flow<ViewerEventLogUiState> {
    /**
     * Each collection wraps the downstream collector, so filtering is applied per collector and
     * upstream runs once per collect call.
     */
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<ViewerEventLogUiState>) {
        upstream.collect(FilteredEventLogUiStateCollector(collector))
    }
}
