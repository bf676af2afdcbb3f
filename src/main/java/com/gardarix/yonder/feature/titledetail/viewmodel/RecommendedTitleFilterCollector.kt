/*
 * Forwards each Long from upstream to the wrapped collector except zero, which is silently
 * dropped.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class RecommendedTitleFilterCollector(
    private val downstream: FlowCollector<Long>,
) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        if (value != 0L) {
            downstream.emit(value)
        }
    }
}
