/*
 * Each collect runs the upstream flow afresh through SecondTrueDataCollector, so collectors
 * receive only results carrying true data, in upstream order.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import com.gardarix.yonder.domain.model.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondTrueDataFlow(private val upstream: Flow<DataResult<Boolean>>) :
    Flow<DataResult<Boolean>> {
    override suspend fun collect(collector: FlowCollector<DataResult<Boolean>>) {
        upstream.collect(SecondTrueDataCollector(collector))
    }
}
