/*
 * Combines WorkManager cancellation with the download use cases and the notifier. Each call awaits
 * the cancellation before it touches stored requests.
 */
package com.gardarix.yonder.feature.download

import androidx.work.WorkManager
import androidx.work.await
import com.gardarix.yonder.domain.usecase.download.ClearDownloadRequestUseCase
import com.gardarix.yonder.domain.usecase.download.DeleteDownloadRequestUseCase
import com.gardarix.yonder.feature.download.workmanager.DownloadWorkManager
import downloadnotification.DownloadWorkNotifier

/**
 * Cancels download work so that nothing is left behind: the work is stopped first, then its
 * stored request is removed and its progress notification taken down, so a cancelled episode
 * neither resumes nor stays shown as downloading.
 */
class DownloadWorkerSafeCanceler(
    private val workManager: WorkManager,
    private val notifier: DownloadWorkNotifier,
    private val deleteDownloadRequestUseCase: DeleteDownloadRequestUseCase,
    private val clearDownloadRequestUseCase: ClearDownloadRequestUseCase,
) {
    /**
     * userIdNo only selects the stored request; the work name and notification id come from
     * titleId and episodeId alone.
     */
    suspend fun cancel(userIdNo: String, titleId: Long, episodeId: Long) {
        // The unique work name is built from title and episode, so only that episode's work is
        // cancelled.
        workManager.cancelUniqueWork(DownloadWorkManager.workName(titleId, episodeId)).await()
        deleteDownloadRequestUseCase.execute(DeleteDownloadRequestUseCase.Params(userIdNo, titleId, episodeId))
        // The id the progress notification is posted under (DownloadNotificationHelper).
        notifier.notificationManager.cancel(titleId.toInt() * 31 + episodeId.toInt() * 31)
    }

    /**
     * Cancels every work item carrying the download tag, then clears all stored requests in one
     * call instead of one by one.
     */
    suspend fun cancelAll() {
        workManager.cancelAllWorkByTag(DownloadWorkManager.TAG).await()
        clearDownloadRequestUseCase(Unit)
    }
}
