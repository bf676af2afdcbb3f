/*
 * Turns a flow of nullable time-record entities into a flow of requests by mapping the upstream,
 * and a null entity emits a null request.
 */
package com.gardarix.yonder.data.repository.viewer

import com.gardarix.yonder.data.entity.viewer.ViewerTimeRecordEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import viewer.ViewerTimeRecordRequest

class ViewerTimeRecordRequestFlow(
    private val upstream: Flow<ViewerTimeRecordEntity?>,
) : Flow<ViewerTimeRecordRequest?> by upstream.map(
    transform = { entity ->
        entity?.let { ViewerTimeRecordRequest(it.titleNo, it.episodeNo, it.viewTime) }
    },
)
