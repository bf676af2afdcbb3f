/*
 * Wraps an upstream flow of download state triples so that collecting it sends each element
 * through a filtering collector first; nothing upstream runs until collect is called.
 */
package com.gardarix.yonder.feature.download.workmanager

import com.gardarix.yonder.domain.model.download.DownloadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadWorkerDoWorkFilter1 constructor(private val upstream: Flow<Triple<DownloadState, Long, Int>>) :
        Flow<Triple<DownloadState, Long, Int>> {
    override suspend fun collect(collector: FlowCollector<Triple<DownloadState, Long, Int>>) {
        upstream.collect(DownloadWorkerDoWorkFilter1Collector(collector))
    }
}
