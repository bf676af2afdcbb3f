/*
 * Each collect runs the upstream flow afresh through NonZeroLongCollector, so collectors never see
 * zero values.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonZeroLongFlow(private val upstream: Flow<Long>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(NonZeroLongCollector(collector))
    }
}
