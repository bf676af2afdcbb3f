package com.gardarix.yonder.domain.model

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that forwards only [DataResult.Success] instances whose data is not null.
 */
internal class FilterDataNotNullCollector<T : Any>(
    private val collector: FlowCollector<DataResult<T?>>,
) : FlowCollector<DataResult<T?>> {
    /**
     * Drops Loading, Error, and any Success whose data is null; the original value is forwarded,
     * not a copy.
     */
    override suspend fun emit(value: DataResult<T?>) {
        (value as? DataResult.Success)?.let { it.data?.let { collector.emit(value) } }
    }
}
