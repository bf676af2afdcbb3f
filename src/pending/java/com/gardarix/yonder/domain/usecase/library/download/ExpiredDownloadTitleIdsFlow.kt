/*
 * Turns a flow of download title lists into a flow of expired title id lists by collecting the
 * source through ExpiredDownloadTitleIdsCollector.
 */
package com.gardarix.yonder.domain.usecase.library.download

import app.download.model.DownloadTitle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpiredDownloadTitleIdsFlow(
    private val sourceFlow: Flow<List<DownloadTitle>>
) : Flow<List<Long>> {
    override suspend fun collect(collector: FlowCollector<List<Long>>) {
        // Each collect call collects the source flow again.
        sourceFlow.collect(ExpiredDownloadTitleIdsCollector(collector))
    }
}
