/*
 * Drops each zero value and passes every other Long downstream unchanged, in arrival order.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class NonZeroLongCollector(private val downstream: FlowCollector<Long>) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        if (value != 0L) {
            downstream.emit(value)
        }
    }
}
