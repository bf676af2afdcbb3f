package com.gardarix.yonder.domain.model

import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Emits the flow chosen for [value]. A success is cached in [coroutineScope], its items are
 * mapped with [transform], and a failure while doing so is emitted as [DataResult.Error].
 */
internal suspend fun <T : Any, R : Any> FlowCollector<DataResult<PagingData<R>>>.CacheAndMapDataFlatMapLatest(
    value: DataResult<PagingData<T>>,
    coroutineScope: CoroutineScope,
    transform: suspend (T) -> R,
) {
    // Only a success builds a new pipeline; Error and Loading pass through unchanged as
    // one-element flows, so a downstream flatMapLatest sees every state.
    val flow =
        when (value) {
            is DataResult.Error -> flowOf(value)
            is DataResult.Loading -> flowOf(value)
            is DataResult.Success -> {
                // Throws if a Success carries no usable data; that throw happens here, outside the
                // catch below, so it escapes to the caller.
                val sourceData = value.getDataOrThrow()
                // Caching happens before the item mapping, so the mapped stream is built on the
                // shared cached copy rather than on the raw source.
                ToDataResultFlow(flowOf(sourceData).cachedIn(coroutineScope))
                    .mapDataFlow(ToDataResultTransform(transform))
                    .catch { GeneralMapperErrorHandler(it, this) }
            }
        }

    // Suspends until the chosen flow completes or the collector is cancelled.
    emitAll(flow)
}
