package com.gardarix.yonder.domain.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that filters the emissions of another [DataResult] [Flow] and emits only those
 * [DataResult] objects that are of type [DataResult.Success].
 *
 * @param T The type of data encapsulated within the [DataResult].
 * @property upstream The source [Flow] of [DataResult] objects to filter.
 */
internal class FilterIsSuccessFlow<out T : Any>(
    private val upstream: Flow<DataResult<T>>,
) : Flow<DataResult<T>> {
    /**
     * Collecting this flow never completes earlier than the upstream does, even if it emits
     * nothing.
     */
    override suspend fun collect(collector: FlowCollector<DataResult<T>>) {
        upstream.collect(FilterIsSuccessCollector(collector))
    }
}
