package com.gardarix.yonder.domain.model

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that filters out [DataResult.Loading] instances.
 * Only [DataResult.Success] and [DataResult.Error] emissions will be forwarded to the underlying collector.
 *
 * @param collector The collector to which non-Loading [DataResult]s will be emitted.
 */
internal class GetSucceededDataOrThrowFilterCollector<T : Any>(
    private val collector: FlowCollector<DataResult<T>>,
) : FlowCollector<DataResult<T>> {
    /**
     * Emits the [DataResult] only if it is not [DataResult.Loading].
     *
     * @param value The [DataResult] value to be filtered and emitted.
     */
    override suspend fun emit(value: DataResult<T>) {
        // Loading is skipped so that the map collector downstream never meets it and never throws
        // its IllegalStateException.
        when (value) {
            is DataResult.Error, is DataResult.Success -> collector.emit(value)
            else -> Unit
        }
    }
}
