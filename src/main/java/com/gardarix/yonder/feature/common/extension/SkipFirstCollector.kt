/*
 * Drops the first value emitted to it and forwards every later value to the downstream collector.
 */
package com.gardarix.yonder.feature.common.extension

import kotlinx.coroutines.flow.FlowCollector

class SkipFirstCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    private var skipped = false

    override suspend fun emit(value: T) {
        if (skipped) downstream.emit(value)
        skipped = true
    }
}
