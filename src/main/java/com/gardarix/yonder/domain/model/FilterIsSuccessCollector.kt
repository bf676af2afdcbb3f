package com.gardarix.yonder.domain.model

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that filters the emissions of [Flow] objects and emits only those instances where
 * the value is of type [DataResult.Success].
 */
internal class FilterIsSuccessCollector<T : Any>(
    private val collector: FlowCollector<DataResult<T>>,
) : FlowCollector<DataResult<T>> {
    /**
     * Loading and Error are discarded silently, so an upstream failure never reaches this
     * collector's downstream as a value.
     */
    override suspend fun emit(value: DataResult<T>) {
        (value as? DataResult.Success)?.let { collector.emit(value) }
    }
}
