/*
 * Adapter that wraps each PagingData it receives in DataResult.Success and emits it to the wrapped
 * collector.
 */
package com.gardarix.yonder.domain.model

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

internal class CachedInMapCollector<T : Any>(
    private val collector: FlowCollector<DataResult<PagingData<T>>>,
): FlowCollector<PagingData<T>> {
    override suspend fun emit(value: PagingData<T>) {
        collector.emit(DataResult.Success(value))
    }
}
