package com.gardarix.yonder.domain.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that filters the emissions of another [Flow] of [DataResult] and emits only those
 * [DataResult] objects where the contained data of [DataResult.Success] instances is not null.
 *
 * [DataResult.Loading] and [DataResult.Error] instances are dropped.
 *
 * @param T The type of data encapsulated within the [DataResult].
 * @property upstream The source [Flow] of [DataResult] objects to filter.
 */
internal class FilterDataNotNullFlow<out T : Any>(
    private val upstream: Flow<DataResult<T?>>,
) : Flow<DataResult<T?>> {
    /**
     * Filtering happens per emission, and dropped values produce no downstream signal at all.
     */
    override suspend fun collect(collector: FlowCollector<DataResult<T?>>) {
        upstream.collect(FilterDataNotNullCollector(collector))
    }
}
