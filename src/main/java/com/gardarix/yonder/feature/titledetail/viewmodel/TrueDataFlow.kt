/*
 * Every collect re-collects upstream through TrueDataCollector, so downstream sees only results
 * holding true data, order preserved.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import com.gardarix.yonder.domain.model.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrueDataFlow(private val upstream: Flow<DataResult<Boolean>>) : Flow<DataResult<Boolean>> {
    override suspend fun collect(collector: FlowCollector<DataResult<Boolean>>) {
        upstream.collect(TrueDataCollector(collector))
    }
}
