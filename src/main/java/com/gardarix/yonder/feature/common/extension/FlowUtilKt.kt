/*
 * Extensions on flows: one drops values that arrive too soon after the last emitted one, and the
 * other applies a per-item transform inside every PagingData page a flow emits.
 */
package com.gardarix.yonder.feature.common.extension

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

fun <T> Flow<T>.throttle(periodMillis: Long = 500L): Flow<T> {
    // A negative period is treated as zero, so every value passes.
    val period = maxOf(periodMillis, 0L)
    return flow {
        // Lets the first value through and drops the ones that follow within the period.
        var lastEmittedAt = 0L
        collect { value ->
            val now = System.currentTimeMillis()
            if (now - lastEmittedAt >= period) {
                lastEmittedAt = now
                emit(value)
            }
        }
    }
}

fun <T : Any, R : Any> Flow<PagingData<T>>.pagingDataMap(transform: (T) -> R): Flow<PagingData<R>> {
    return map { pagingData -> pagingData.map { transform(it) } }
}
