package com.gardarix.yonder.domain.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that filters out [DataResult.Loading] instances from the upstream [Flow].
 * Only [DataResult.Success] and [DataResult.Error] instances will be emitted downstream.
 *
 * @param upstream The upstream [Flow] from which [DataResult] objects are collected.
 */
internal class GetSucceededDataOrThrowFilterFlow<T : Any>(
    private val upstream: Flow<DataResult<T>>,
) : Flow<DataResult<T>> {
    /**
     * Collects data from the upstream flow and filters out any [DataResult.Loading] instances.
     *
     * @param collector The collector to which filtered [DataResult]s are emitted.
     */
    override suspend fun collect(collector: FlowCollector<DataResult<T>>) {
        // Feeds GetSucceededDataOrThrowMapFlow, which relies on Loading already being removed
        // here.
        upstream.collect(GetSucceededDataOrThrowFilterCollector(collector))
    }
}
