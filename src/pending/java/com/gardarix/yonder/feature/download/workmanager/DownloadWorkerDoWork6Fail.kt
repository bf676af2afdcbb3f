/*
 * Sets the worker's download state to FAIL when invoked and ignores the coroutine scope it is
 * given.
 */
package com.gardarix.yonder.feature.download.workmanager

import com.gardarix.yonder.domain.model.download.DownloadState
import kotlinx.coroutines.CoroutineScope

internal class DownloadWorkerDoWork6Fail(private val worker: DownloadWorker) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        worker.updateDownloadState(DownloadState.FAIL)
    }
}
