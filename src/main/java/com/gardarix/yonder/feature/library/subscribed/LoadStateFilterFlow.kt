/*
 * Wraps an upstream flow of CombinedLoadStates so that collecting it forwards only states whose
 * refresh is Loading, using LoadStateFilteringCollector.
 */
package com.gardarix.yonder.feature.library.subscribed

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadStateFilterFlow(
    private val upstream: Flow<CombinedLoadStates>
) : Flow<CombinedLoadStates> {
    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        upstream.collect(
            LoadStateFilteringCollector(collector)
        )
    }
}
