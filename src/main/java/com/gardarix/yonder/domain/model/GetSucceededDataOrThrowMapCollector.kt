package com.gardarix.yonder.domain.model

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that maps the emitted [DataResult] values to raw data of type [T].
 *
 * @property collector The underlying [FlowCollector] that will receive the mapped values.
 */
internal class GetSucceededDataOrThrowMapCollector<T : Any>(
    private val collector: FlowCollector<T>,
) : FlowCollector<DataResult<T>> {
    /**
     * Maps the emitted [DataResult] to the underlying data type [T].
     *
     * If the [DataResult] is [DataResult.Success], it retrieves the data. If it is [DataResult.Error],
     * the error's throwable is thrown. If it is [DataResult.Loading], an [IllegalStateException] is thrown.
     *
     * @param value The emitted [DataResult] to be mapped.
     * @throws Throwable If the [DataResult] is [DataResult.Error], the exception associated with the error is thrown.
     * @throws IllegalStateException If the [DataResult] is [DataResult.Loading].
     */
    override suspend fun emit(value: DataResult<T>) {
        // An Error ends the flow by rethrowing its throwable; Loading can only arrive if the
        // filter step was bypassed.
        val mappedValue =
            when (value) {
                is DataResult.Error -> throw value.throwable
                is DataResult.Loading -> throw IllegalStateException("DataResult is still in Loading state")
                is DataResult.Success -> value.getDataOrThrow()
            }
        // Reached only for a Success whose data was obtained.
        collector.emit(mappedValue)
    }
}
