package com.gardarix.yonder.feature.rewards.readforfree

import androidx.paging.i_2
import androidx.paging.s_2
import kotlinx.coroutines.flow.FlowCollector

// Passes a value downstream only when its refresh state is an s_2.c_2.
internal class RefreshLoadStateFilterCollector<in T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not an i_2 throws ClassCastException here instead of being dropped.
        val loadState = (value as i_2).a

        if (loadState is s_2.c_2) {
            collector.emit(value)
        }
    }
}
