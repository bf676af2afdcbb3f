package com.gardarix.yonder.domain.model

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that transforms the emitted [DataResult] into a nullable data value.
 *
 * @property collector The target [FlowCollector] to which the transformed data will be emitted.
 * @param T The type of the data held by the [DataResult], which must be a subtype of [Any].
 */
internal class MapDataOrNullCollector<T : Any>(
    private val collector: FlowCollector<T?>,
) : FlowCollector<DataResult<T?>> {
    /**
     * Emits the nullable value extracted from the given [DataResult].
     *
     * @param value The [DataResult] from which the nullable value will be extracted.
     */
    override suspend fun emit(value: DataResult<T?>) {
        // Error and Loading map to null, so downstream cannot tell them apart from a Success
        // holding null.
        val nullableValue: T? = value.getDataOrNull()
        // Every upstream emission produces exactly one downstream value, possibly null.
        collector.emit(nullableValue)
    }
}
