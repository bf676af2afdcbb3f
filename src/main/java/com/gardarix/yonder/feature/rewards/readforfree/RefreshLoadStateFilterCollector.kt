package com.gardarix.yonder.feature.rewards.readforfree

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

// Passes a value downstream only when its refresh state is a LoadState.NotLoading.
internal class RefreshLoadStateFilterCollector<in T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a CombinedLoadStates throws ClassCastException here instead of being dropped.
        val loadState = (value as CombinedLoadStates).refresh

        if (loadState is LoadState.NotLoading) {
            collector.emit(value)
        }
    }
}
