package com.gardarix.yonder.domain.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that transforms the data inside a [DataResult] holder.
 *
 * This class wraps an upstream [Flow] that emits [DataResult] objects and allows for the transformation
 * of the underlying data of type `T` to another type `R`.
 *
 * @param T The type of the original data.
 * @param R The type of the transformed data.
 *
 * @property upstream The source [Flow] that emits [DataResult] objects.
 * @property transform A function that is applied to the data `T` to produce data of type `R`.
 */
internal class DataResultFlow<T : Any, R : Any>(
    private val upstream: Flow<DataResult<T>>,
    private val transform: (T) -> R,
) : Flow<DataResult<R>> {
    /**
     * Each collect call wraps the collector anew, and transform is reapplied on every emission.
     */
    override suspend fun collect(collector: FlowCollector<DataResult<R>>) {
        // Collection completes when the upstream completes.
        upstream.collect(DataResultFlowCollector(collector, transform))
    }
}
