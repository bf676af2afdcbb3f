/*
 * Each invocation collects upstream through a new ThrottleCollector, so every collection tracks
 * its own timing with the same period.
 */
package com.gardarix.yonder.feature.common.extension

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThrottleLambda(private val upstream: Flow<Any?>, private val period: Long) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) =
        upstream.collect(ThrottleCollector(period, collector))
}
