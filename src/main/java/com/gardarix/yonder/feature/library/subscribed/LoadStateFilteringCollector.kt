/*
 * Passes a value to the downstream collector only when its refresh state is Loading. Any other
 * value is dropped quietly, with no error.
 */
package com.gardarix.yonder.feature.library.subscribed

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

/**
 * LoadState 중 Loading만 filtering
 */
internal class LoadStateFilteringCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val data = value as CombinedLoadStates
        if (data.refresh is LoadState.Loading) {
            downstream.emit(value)
        }
    }
}
