/*
 * Forwards a value only when at least period milliseconds of elapsed realtime have passed since
 * the last forwarded value, and drops the rest.
 */
package com.gardarix.yonder.feature.common.extension

import android.os.SystemClock
import kotlinx.coroutines.flow.FlowCollector

class ThrottleCollector<T>(
    private val period: Long,
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    /**
     * Starts at 0, so the first value passes once the device's elapsed realtime reaches period.
     */
    private var lastEmit = 0L

    override suspend fun emit(value: T) {
        val now = SystemClock.elapsedRealtime()

        if (now - lastEmit >= period) {
            lastEmit = now
            downstream.emit(value)
        }
    }
}
