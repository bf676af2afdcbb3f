/*
 * Wraps an upstream flow of state triples so that, when collected, each element goes through a
 * collector that turns raw size values into a progress triple before the downstream collector gets
 * it.
 */
package com.gardarix.yonder.feature.download.workmanager

import com.gardarix.yonder.domain.model.download.DownloadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadWorkerDoWorkMap1 constructor(
        private val upstream: Flow<Triple<DownloadState, Long, Int>>,
        private val worker: DownloadWorker
) : Flow<Triple<DownloadState, Long, Int>> {
    override suspend fun collect(collector: FlowCollector<Triple<DownloadState, Long, Int>>) {
        upstream.collect(DownloadWorkerDoWorkMap1Collector(collector, worker))
    }
}
