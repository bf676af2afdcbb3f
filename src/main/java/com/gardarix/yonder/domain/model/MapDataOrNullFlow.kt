package com.gardarix.yonder.domain.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that maps the emitted [DataResult] to a nullable data value and emits it downstream.
 *
 * @property upstream The upstream [Flow] that emits [DataResult] objects containing nullable data.
 * @param T The type of the data held by the [DataResult], which must be a subtype of [Any].
 */
internal class MapDataOrNullFlow<T : Any>(
    private val upstream: Flow<DataResult<T?>>,
) : Flow<T?> {
    /**
     * Collects values from the upstream flow and emits them downstream as nullable values.
     *
     * @param collector The downstream [FlowCollector] to which the nullable values will be emitted.
     */
    override suspend fun collect(collector: FlowCollector<T?>) {
        // Emission count matches the upstream one-for-one.
        upstream.collect(MapDataOrNullCollector(collector))
    }
}
