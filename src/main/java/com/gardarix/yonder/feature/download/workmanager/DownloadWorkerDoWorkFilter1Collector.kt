/*
 * Passes a triple on to the downstream collector only when its state is SUCCESS, and drops every
 * other triple without emitting anything.
 */
package com.gardarix.yonder.feature.download.workmanager

import com.gardarix.yonder.domain.model.download.DownloadState
import kotlinx.coroutines.flow.FlowCollector

class DownloadWorkerDoWorkFilter1Collector(private val downstream: FlowCollector<Triple<DownloadState, Long, Int>>) :
        FlowCollector<Triple<DownloadState, Long, Int>> {
    override suspend fun emit(value: Triple<DownloadState, Long, Int>) {
        // Destructuring reads only the first component, the download state.
        val (downloadState) = value
        if (downloadState == DownloadState.SUCCESS) downstream.emit(value)
    }
}
