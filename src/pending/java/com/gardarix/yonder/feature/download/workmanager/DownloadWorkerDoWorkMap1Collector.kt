/*
 * Turns each incoming state, total and current triple into a state, current bytes and progress
 * triple, with the worker computing the progress value.
 */
package com.gardarix.yonder.feature.download.workmanager

import com.gardarix.yonder.domain.model.download.DownloadState
import kotlinx.coroutines.flow.FlowCollector

class DownloadWorkerDoWorkMap1Collector(
        private val downstream: FlowCollector<Triple<DownloadState, Long, Int>>,
        private val worker: DownloadWorker
) : FlowCollector<Triple<DownloadState, Long, Int>> {
    override suspend fun emit(value: Triple<DownloadState, Long, Int>) {
        // The third input component is an Int, so it is widened to Long before it is used.
        val (downloadState, total, current) = value
        // progress
        val progress = worker.getDownloadProgress(total, current.toLong())
        // The output drops the total and has the shape DownloadWorkerDoWork4 destructures: state,
        // downloaded bytes, progress.
        downstream.emit(Triple(downloadState, current.toLong(), progress))
    }
}
