package com.gardarix.yonder.domain.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that maps the emitted [DataResult] values from the upstream [GetSucceededDataOrThrowFilterFlow]
 * to raw data [T].
 *
 * @property upstream The upstream [Flow] of filtered [DataResult]s.
 */
internal class GetSucceededDataOrThrowMapFlow<out T : Any>(
    private val upstream: GetSucceededDataOrThrowFilterFlow<T>,
) : Flow<T> {
    /**
     * Collects mapped values from the upstream flow and emits them downstream.
     *
     * @param collector The collector to which the mapped [T] values are emitted.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        // The upstream type is the filter flow, so Loading is removed before this mapping runs.
        upstream.collect(GetSucceededDataOrThrowMapCollector(collector))
    }
}
