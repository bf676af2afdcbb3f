/*
 * Wraps a downstream collector so that each emitted title list is reduced to the ids of its
 * expired titles, in their original order.
 */
package com.gardarix.yonder.domain.usecase.library.download

import app.download.model.DownloadTitle
import kotlinx.coroutines.flow.FlowCollector

class ExpiredDownloadTitleIdsCollector(
    private val downstream: FlowCollector<List<Long>>
) : FlowCollector<List<DownloadTitle>> {
    override suspend fun emit(value: List<DownloadTitle>) {
        // A list with no expired titles still sends an empty list downstream.
        downstream.emit(
            value = value.filter { it.expired }.map { downloadTitle -> downloadTitle.titleId }
        )
    }
}
