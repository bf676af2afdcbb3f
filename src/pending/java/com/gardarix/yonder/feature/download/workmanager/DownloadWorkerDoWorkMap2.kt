/*
 * Turns an upstream flow of state triples into WorkManager results; collecting it wraps the
 * downstream collector so each element runs the success handling for the given request.
 */
package com.gardarix.yonder.feature.download.workmanager

import androidx.work.ListenableWorker
import com.gardarix.yonder.domain.model.download.DownloadState
import download.model.DownloadRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadWorkerDoWorkMap2 constructor(
        private val upstream: Flow<Triple<DownloadState, Long, Int>>,
        private val worker: DownloadWorker,
        private val request: DownloadRequest
) : Flow<ListenableWorker.Result> {
    override suspend fun collect(collector: FlowCollector<ListenableWorker.Result>) {
        upstream.collect(DownloadWorkerDoWorkMap2Collector(collector, worker, request))
    }
}
