/*
 * Ignores the contents of the incoming triple and asks the worker to refresh its notification, so
 * each value received causes one refresh.
 */
package com.gardarix.yonder.feature.download.workmanager

import com.gardarix.yonder.domain.model.download.DownloadState

internal class DownloadWorkerDoWork5 constructor(private val worker: DownloadWorker) :
        suspend (Triple<DownloadState, Long, Int>) -> Unit {
    override suspend fun invoke(value: Triple<DownloadState, Long, Int>) {
        worker.updateNotification()
    }
}
