package com.gardarix.yonder.domain.model

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that emits [DataResult] instances containing [PagingData].
 *
 * This flow listens to an upstream [Flow] of [PagingData] and wraps the emitted data into
 * [DataResult.Success] instances.
 *
 * @param T The type of the data encapsulated by the [PagingData].
 * @property upstream The source flow emitting [PagingData].
 */
internal class ToDataResultFlow<T : Any>(
    private val upstream: Flow<PagingData<T>>,
) : Flow<DataResult<PagingData<T>>> {
    /**
     * Collects the emitted [PagingData] values from the upstream flow and emits them
     * wrapped in [DataResult.Success] instances.
     *
     * @param collector The flow collector that receives the [DataResult] emissions.
     */
    override suspend fun collect(collector: FlowCollector<DataResult<PagingData<T>>>) {
        // Upstream exceptions are not caught here and pass on to the caller.
        upstream.collect(ToDataResultCollector(collector))
    }
}
