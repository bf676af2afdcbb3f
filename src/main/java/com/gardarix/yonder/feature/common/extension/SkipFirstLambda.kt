/*
 * Each invocation collects upstream through a new SkipFirstCollector, so every collection drops
 * its own first value.
 */
package com.gardarix.yonder.feature.common.extension

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SkipFirstLambda(private val upstream: Flow<Any?>) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) =
        upstream.collect(SkipFirstCollector(collector))
}
