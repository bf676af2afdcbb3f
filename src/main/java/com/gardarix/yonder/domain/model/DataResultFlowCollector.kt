package com.gardarix.yonder.domain.model

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that transforms the data inside a [DataResult] holder.
 *
 * This class intercepts `DataResult<T>` emissions and applies a specified transformation function `transform` to the underlying data.
 *
 * @property collector The underlying [FlowCollector] that receives the transformed results.
 * @property transform A function that is applied to the data `T` to produce a new data of type `R`.
 *
 * @param T The type of the original data.
 * @param R The type of the transformed data.
 */
internal class DataResultFlowCollector<T : Any, R : Any>(
    private val collector: FlowCollector<DataResult<R>>,
    private val transform: (T) -> R,
) : FlowCollector<DataResult<T>> {
    /**
     * Error and Loading are expected to pass through mapData with their type changed; transform
     * runs only for data.
     */
    override suspend fun emit(value: DataResult<T>) {
        // An exception thrown by transform propagates out of emit and cancels collection.
        collector.emit(value.mapData(transform))
    }
}
