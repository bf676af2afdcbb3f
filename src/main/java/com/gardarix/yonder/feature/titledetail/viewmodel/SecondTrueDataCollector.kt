/*
 * Passes on only DataResult values whose data is exactly true; results carrying false or null data
 * are dropped.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class SecondTrueDataCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a DataResult at runtime; only that class is checked, not the Boolean
        // type argument.
        if ((value as DataResult<Boolean>).getDataOrNull() == true) {
            downstream.emit(value)
        }
    }
}
