/*
 * Turns a paging load-state flow into a view-state flow; each collect subscribes upstream through
 * a converting collector.
 */
package com.gardarix.yonder.feature.common.view

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LayoutStateFlow(
    private val upstream: Flow<CombinedLoadStates>,
) : Flow<ViewState> {
    override suspend fun collect(collector: FlowCollector<ViewState>) {
        upstream.collect(LayoutStateFlowCollector(collector))
    }
}

/**
 * Each collect of the returned flow starts a new collection of this flow.
 */
fun Flow<CombinedLoadStates>.toLayoutStateFlow(): Flow<ViewState> = LayoutStateFlow(this)
