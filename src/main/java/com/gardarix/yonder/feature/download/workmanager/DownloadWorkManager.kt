/*
 * Turns a download request into background work in two steps: the use case stores the request,
 * then a one-time DownloadWorker is enqueued under that episode's unique name. Every request
 * carries the same tag, which isDownloading watches through WorkManager to tell whether any of
 * that work is unfinished, and awaitIdle suspends on that state. Cancelling goes to
 * DownloadWorkerSafeCanceler instead of to WorkManager.
 */
package com.gardarix.yonder.feature.download.workmanager

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.usecase.download.AddDownloadRequestUseCase
import com.gardarix.yonder.feature.download.DownloadWorkerSafeCanceler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Queues episode downloads: each episode gets a stored download request and one DownloadWorker,
 * enqueued under a name made of its ids so the same episode is never fetched twice at once.
 */
class DownloadWorkManager(
    private val workManager: WorkManager,
    private val addDownloadRequestUseCase: AddDownloadRequestUseCase,
    private val downloadWorkerSafeCanceler: DownloadWorkerSafeCanceler,
) {
    /**
     * Runs the eager collection behind isDownloading for as long as this object lives;
     * SupervisorJob keeps one failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * True while any download work is enqueued, blocked or running.
     */
    val isDownloading: StateFlow<Boolean> = workManager.getWorkInfosByTagFlow(TAG)
        .map { infos -> infos.any { !it.state.isFinished } }
        .stateIn(scope, SharingStarted.Eagerly, false)

    /**
     * Stores the request first; the worker reads it back by title and episode id. A request that
     * cannot be stored starts no work.
     */
    suspend fun download(params: AddDownloadRequestUseCase.Params): Boolean {
        // Any result other than DataResult.Error counts as stored and goes on to enqueue.
        if (addDownloadRequestUseCase(params) is DataResult.Error) return false
        // The input holds only the two ids and the episode number. The work waits for a connected
        // network, runs expedited while quota lasts and as ordinary work after that, and carries
        // TAG so isDownloading sees it.
        val request = OneTimeWorkRequestBuilder<DownloadWorker>()
            .setInputData(
                workDataOf(
                    KEY_INPUT_TITLE_ID to params.titleId,
                    KEY_INPUT_EPISODE_ID to params.episodeId,
                    KEY_INPUT_EPISODE_NO to params.episodeNo,
                ),
            )
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .addTag(TAG)
            .build()
        // KEEP leaves unfinished work of the same name in place and drops this request, so queuing
        // title 12, episode 34 twice runs one download_12_34. Once that work has finished, the
        // name is free again. The use case is still called on the second try.
        workManager.enqueueUniqueWork(workName(params.titleId, params.episodeId), ExistingWorkPolicy.KEEP, request)
        // True means stored and queued, or already queued, not downloaded.
        return true
    }

    suspend fun cancel(userIdNo: String, titleId: Long, episodeId: Long) =
        downloadWorkerSafeCanceler.cancel(userIdNo, titleId, episodeId)

    suspend fun cancelAll() = downloadWorkerSafeCanceler.cancelAll()

    /**
     * Returns once no download work is left unfinished.
     */
    suspend fun awaitIdle() {
        isDownloading.first { !it }
    }

    /**
     * WorkManager stores the tag and input data with each work, so work already enqueued keeps
     * these values; renaming them changes only new requests.
     */
    companion object {
        const val TAG = "DOWNLOAD_WORKER"
        const val KEY_INPUT_TITLE_ID = "KEY_INPUT_TITLE_ID"
        const val KEY_INPUT_EPISODE_ID = "KEY_INPUT_EPISODE_ID"
        const val KEY_INPUT_EPISODE_NO = "KEY_INPUT_EPISODE_NO"

        /**
         * For example, titleId 12 and episodeId 34 give download_12_34.
         */
        fun workName(titleId: Long, episodeId: Long) = "download_${titleId}_$episodeId"
    }
}
