package com.gardarix.yonder.domain.model

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that collects paginated data of type `T` and emits [DataResult] objects containing [PagingData].
 *
 * This collector wraps the raw [PagingData] received from upstream sources into a type-safe [DataResult] wrapper.
 *
 * @param T The type of the data items managed by the paging library.
 * @property collector The target [FlowCollector] that receives the [DataResult] encapsulated paging data.
 */
internal class ToDataResultCollector<T : Any>(
    private val collector: FlowCollector<DataResult<PagingData<T>>>,
) : FlowCollector<PagingData<T>> {
    /**
     * Emits the given [PagingData] wrapped in [DataResult.Success].
     *
     * @param value The [PagingData] to be emitted.
     */
    override suspend fun emit(value: PagingData<T>) {
        // Always wraps the value as Success; this collector never produces an error state.
        collector.emit(DataResult.Success(value))
    }
}
