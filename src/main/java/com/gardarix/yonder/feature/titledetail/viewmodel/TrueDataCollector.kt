/*
 * Forwards only DataResult values whose data equals true; a false or null payload is silently
 * skipped.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class TrueDataCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be DataResult instances; the cast checks the class alone, not its Boolean
        // type argument.
        if ((value as DataResult<Boolean>).getDataOrNull() == true) {
            downstream.emit(value)
        }
    }
}
