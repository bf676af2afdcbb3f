/*
 * A flow of only the prepend load state: each collect runs the upstream once and routes every
 * value through a PrependLoadStateCollector.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrependLoadStateFlow(
    private val upstream: Flow<CombinedLoadStates>,
) : Flow<LoadState> {
    override suspend fun collect(collector: FlowCollector<LoadState>) {
        upstream.collect(collector = PrependLoadStateCollector(upstream = collector))
    }
}
