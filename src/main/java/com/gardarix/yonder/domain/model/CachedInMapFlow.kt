/*
 * Flow adapter that collects the upstream PagingData flow through CachedInMapCollector, so each
 * upstream item reaches the downstream collector as DataResult.Success.
 */
package com.gardarix.yonder.domain.model

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CachedInMapFlow<T : Any>(
    private val upstream: Flow<PagingData<T>>,
) : Flow<DataResult<PagingData<T>>> {
    override suspend fun collect(collector: FlowCollector<DataResult<PagingData<T>>>) {
        upstream.collect(CachedInMapCollector(collector))
    }
}
