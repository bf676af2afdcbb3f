/*
 * Re-emits every value from the wrapped Boolean flow to the collector unchanged and in the same
 * order.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import kotlinx.coroutines.flow.Flow

class SpecialInlinedMap5(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        upstream.collect { value -> collector.emit(value) }
    }
}
