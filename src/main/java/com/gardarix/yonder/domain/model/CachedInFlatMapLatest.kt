/*
 * Error and Loading are re-emitted as one-item flows, while Success data is put in a one-item
 * flowOf, shared through cachedIn in the given scope, and passed to CachedInMapFlow, which wraps
 * each PagingData back into DataResult.Success.
 */
package com.gardarix.yonder.domain.model

import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Emits the flow chosen for [value]. A success is cached in [coroutineScope] and
 * re-wrapped in [DataResult.Success].
 */
internal suspend fun <T : Any> FlowCollector<DataResult<PagingData<T>>>.CachedInFlatMapLatest(
    value: DataResult<PagingData<T>>,
    coroutineScope: CoroutineScope,
) {
    val flow =
        when (value) {
            is DataResult.Error -> flowOf(value)
            is DataResult.Loading -> flowOf(value)
            is DataResult.Success -> {
                val sourcePagingData = value.getDataOrThrow()
                CachedInMapFlow(flowOf(sourcePagingData).cachedIn(coroutineScope))
            }
        }

    // emitAll collects the chosen flow into this collector and suspends until that flow completes.
    emitAll(flow)
}
