/*
 * Runs one episode download as a WorkManager background job and keeps the stored download request,
 * a foreground notification and a downloads record in step with its progress. Construction reads
 * ids from the input data into a placeholder request; doWork then loads the stored request, marks
 * it in progress and collects the download use case's progress flow. Each progress event becomes a
 * copy of the request, is thinned out, saved into the mutable downloadRequest field, shown in the
 * notification and persisted. The first success or failure writes a download record and ends the
 * work, and every helper reads that shared field, so it sees the last event handled.
 */
package com.gardarix.yonder.feature.download.workmanager

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Parcelable
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.domain.model.getOrThrow
import com.gardarix.yonder.domain.model.getSucceededDataOrThrow
import com.gardarix.yonder.domain.model.hasData
import com.gardarix.yonder.domain.model.download.DownloadState
import com.gardarix.yonder.domain.model.library.download.Authority
import com.gardarix.yonder.domain.usecase.download.AddDownloadUseCase
import com.gardarix.yonder.domain.usecase.download.DeleteDownloadRequestUseCase
import com.gardarix.yonder.domain.usecase.download.DownloadTitleUseCase
import com.gardarix.yonder.domain.usecase.download.GetDownloadFileUseCase
import com.gardarix.yonder.domain.usecase.download.GetDownloadRequestUseCase
import com.gardarix.yonder.domain.usecase.download.UpdateDownloadRequestUseCase
import download.model.DownloadRequest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import lj.Logger
import downloadnotification.DownloadNotificationHelper
import java.io.File

/**
 * Its dependencies arrive through the constructor, so the worker needs a WorkerFactory that
 * supplies the use cases and the notification helper beyond the two standard parameters.
 */
class DownloadWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val downloadTitleUseCase: DownloadTitleUseCase,
    private val getDownloadRequestUseCase: GetDownloadRequestUseCase,
    private val updateDownloadRequestUseCase: UpdateDownloadRequestUseCase,
    private val deleteDownloadRequestUseCase: DeleteDownloadRequestUseCase,
    private val addDownloadUseCase: AddDownloadUseCase,
    private val downloadNotificationManager: DownloadNotificationHelper,
    private val getDownloadFileUseCase: GetDownloadFileUseCase,
) : CoroutineWorker(context, workerParams) {
    /**
     * Shared state for the whole run: getForegroundInfo, updateDownloadState and addDownloadTitle
     * all read it, and doWork replaces it first with the stored request and then with each
     * accepted progress copy.
     */
    private var downloadRequest: DownloadRequest

    init {
        // Missing ids fall back to -1, but a missing episode number makes requireNotNull throw
        // while the worker is being constructed, so that work never reaches doWork.
        val args = Args(
            titleId = inputData.getLong("KEY_INPUT_TITLE_ID", -1L),
            episodeId = inputData.getLong("KEY_INPUT_EPISODE_ID", -1L),
            episodeNo = requireNotNull(inputData.getString("KEY_INPUT_EPISODE_NO")) { "episodeNo cannot be null" },
        )

        // Only the ids and episode number are real here; the empty strings and zeros stay in place
        // until doWork loads the stored request, so a notification built before then shows this
        // placeholder.
        downloadRequest = DownloadRequest(
            userIdNo = "",
            title = "",
            thumbnail = "",
            titleId = args.titleId,
            episodeId = args.episodeId,
            episodeNo = args.episodeNo,
            episodeName = "",
            fileUrl = "",
            fileSize = 0,
            downloadSize = 0,
            downloadState = DownloadState.NONE,
            progress = 0,
            authority = Authority.LEND,
            expirationTime = 0,
            isFree = false,
        )
    }

    /**
     * Groups the three input values; in this worker it is only used inside init to build the
     * placeholder request.
     */
    @Parcelize
    data class Args(
        val titleId: Long,
        val episodeId: Long,
        val episodeNo: String,
    ) : Parcelable

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val version = Build.VERSION.SDK_INT

        // Notification channels exist only from API 26, so the channel is created just there
        // before any notification is built.
        if (version >= Build.VERSION_CODES.O) {
            downloadNotificationManager.createChannel()
        }

        // Passing the worker id ties the notification's UI state to this WorkRequest, unlike the
        // terminal notification in updateNotification, which passes null.
        val downloadUiState = downloadNotificationManager.createDownloadUiState(downloadRequest, id)

        val notification = downloadNotificationManager.buildNotification(downloadUiState)

        // From API 29 the foreground service type must be given, and data sync is used; older
        // versions get 0 as the type.
        return if (version >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                downloadUiState.notificationId,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
            )
        } else {
            ForegroundInfo(downloadUiState.notificationId, notification, 0)
        }
    }

    /**
     * Returns success without downloading when no stored request exists, so a removed request ends
     * its work quietly instead of retrying; otherwise the result comes from the first terminal
     * state or from the catch block.
     */
    override suspend fun doWork(): ListenableWorker.Result {
        // Only the first emission is read; an emission without data is treated the same as no
        // request at all, and this local value shadows the field for the rest of the method.
        val downloadRequest = getDownloadRequestUseCase.createFlow(
            GetDownloadRequestUseCase.Params(downloadRequest.titleId, downloadRequest.episodeId),
        )
            .firstOrNull()
            ?.takeIf { it.hasData() }
            ?.getDataOrThrow() as DownloadRequest?

        if (downloadRequest == null) {
            return ListenableWorker.Result.success()
        }

        // From here on the helpers work with the stored user, file URL and sizes instead of the
        // placeholder.
        this.downloadRequest = downloadRequest

        // The field still holds the stored state, so the notification reflects it, while the next
        // call persists PROGRESS using the stored size and progress.
        updateNotification()
        updateDownloadState(DownloadState.PROGRESS)

        val work = downloadTitleUseCase.createFlow(
            DownloadTitleUseCase.Params(
                userIdNo = downloadRequest.userIdNo,
                titleId = downloadRequest.titleId,
                episodeId = downloadRequest.episodeId,
                fileUrl = downloadRequest.fileUrl,
                fileSize = downloadRequest.fileSize,
            ),
        )
            .getSucceededDataOrThrow()
            .filterIsInstance<DownloadProgress>()
            .map { (type, bytesRead, totalBytes, progress) ->
                 when (type) {
                    // A file event refreshes total size, bytes read and percentage; an image event
                    // only moves downloadSize and keeps the file's size and progress.
                    DownloadType.FILE_DOWNLOAD, DownloadType.IMAGE_DOWNLOAD -> {
                        if (type == DownloadType.FILE_DOWNLOAD) {
                            this.downloadRequest.copy(
                                fileSize = totalBytes,
                                downloadSize = bytesRead,
                                progress = progress,
                                downloadState = DownloadState.PROGRESS,
                            )
                        } else {
                             this.downloadRequest.copy(
                                 downloadSize = bytesRead,
                                 downloadState = DownloadState.PROGRESS,
                             )
                         }
                    }
                    DownloadType.ERROR -> {
                        this.downloadRequest.copy(
                            downloadState = DownloadState.FAIL,
                        )
                    }
                    DownloadType.ALL_DOWNLOADS_COMPLETED -> {
                        this.downloadRequest.copy(
                            downloadState = DownloadState.SUCCESS,
                        )
                    }
                     else -> {
                         // Any other event type yields the current request unchanged, which the
                         // next step then drops as a duplicate.
                         this.downloadRequest
                     }
                }
            }
            .distinctUntilChanged { old, new ->
                (old.downloadState == DownloadState.PROGRESS &&
                        old.downloadState == new.downloadState &&
                        old.downloadSize.bytesToMegabytes() == new.downloadSize.bytesToMegabytes() &&
                        old.progress == new.progress) ||
                        (old.downloadState != DownloadState.PROGRESS &&
                                old.downloadState == new.downloadState)
            }
            .onEach {
                // Saving first matters because updateNotification and updateDownloadState read the
                // field rather than the emitted value.
                this.downloadRequest = it

                updateNotification()
            }
            .onEach {
                // Persists the size and progress taken from the field just set, together with the
                // emitted state.
                updateDownloadState(it.downloadState)
            }
            .onEach {
                when (it.downloadState) {
                    DownloadState.PROGRESS, DownloadState.NONE -> {
                        // Only running states refresh the foreground notification; a terminal
                        // state is handled by updateNotification, which posts an ordinary
                        // notification instead.
                        setForeground(getForegroundInfo())
                    }

                    else -> Unit
                }
            }
            .filter {
                // Running events stop here, so only a SUCCESS or FAIL copy reaches the step that
                // decides the worker result.
                it.downloadState == DownloadState.SUCCESS || it.downloadState == DownloadState.FAIL
            }
            .map { finishedRequest ->
                /**
                 * STEP 1 : 다운로드에 성공한 정보를 추가합니다.
                 * STEP 2 : downloadRequest를 삭제합니다.
                 */
                if (finishedRequest.downloadState == DownloadState.SUCCESS) {
                    // The record is written before the request is deleted, and its downloadSize is
                    // the real file length on disk, not the reported byte count.
                    addDownloadTitle(DownloadState.SUCCESS)
                    // The keys come from the request loaded at the start of doWork; the progress
                    // copies never change these ids.
                    deleteDownloadRequestUseCase
                        .execute(
                            DeleteDownloadRequestUseCase.Params(
                                downloadRequest.userIdNo, downloadRequest.titleId, downloadRequest.episodeId,
                            ),
                        )
                    // On success the request is deleted rather than updated, so no request row is
                    // left once the episode is recorded.
                    ListenableWorker.Result.success()
                } else {
                    /**
                     * STEP 1: 다운로드 실패 정보를 추가합니다.
                     * STEP 2: downloadRequest를 업데이트 합니다.
                     */
                    addDownloadTitle(DownloadState.FAIL)
                    // Failure keeps the request with state FAIL instead of deleting it, and the
                    // worker reports failure so WorkManager does not retry.
                    updateDownloadState(DownloadState.FAIL)
                    ListenableWorker.Result.failure()
                }
            }
            .catch {
                /**
                 * STEP 1 : 다운로드 실패 정보를 추가합니다.
                 * STEP 2 : downloadRequest를 업데이트 합니다.
                 */
                addDownloadTitle(DownloadState.FAIL)
                // This catches exceptions from the download flow and from the mapping above. The
                // emitted failure gives first() a value even when the flow ends early.
                updateDownloadState(DownloadState.FAIL)
                emit(ListenableWorker.Result.failure())
            }
            // The download use case's flow follows the signed-in user and never completes, so the
            // work ends with the first finished state.
            .first()

        return work
    }

    /**
     * The state argument can differ from the field's own state; at the start of doWork it writes
     * PROGRESS while the field still holds the stored state.
     */
    private suspend fun updateDownloadState(state: DownloadState) {
        updateDownloadRequestUseCase.execute(
            UpdateDownloadRequestUseCase.Params(
                downloadRequest.userIdNo,
                downloadRequest.titleId,
                downloadRequest.episodeId,
                downloadRequest.downloadSize,
                downloadRequest.progress,
                state,
            ),
        )
    }

    /**
     * Errors, including those from setForeground, are logged instead of thrown, so a notification
     * problem never stops the download or changes the worker result.
     */
    private suspend fun updateNotification() {
        runCatching {
            when (downloadRequest.downloadState) {
                DownloadState.PROGRESS, DownloadState.NONE -> {
                    setForeground(getForegroundInfo())
                }

                DownloadState.SUCCESS, DownloadState.FAIL -> {
                    // A null worker id makes this a standalone notification that stays visible
                    // after the foreground service ends.
                    val state = downloadNotificationManager.createDownloadUiState(downloadRequest, null)
                    val notification = downloadNotificationManager.buildNotification(state)

                    downloadNotificationManager.notificationManager.notify(state.notificationId, notification)
                }
            }
        }.onFailure {
            Logger.tag("DOWNLOAD_WORKER")
            Logger.error("Updating notification failed in DownloadWorker", it)
        }
    }

    /**
     * Every field is copied from the shared request, so the record shows the last progress event
     * seen; if the download file cannot be resolved, getDownloadFile throws from here.
     */
    private suspend fun addDownloadTitle(downloadState: DownloadState) {
        addDownloadUseCase
            .execute(
                AddDownloadUseCase.Params(
                    userIdNo = this.downloadRequest.userIdNo,
                    title = this.downloadRequest.title,
                    thumbnail = this.downloadRequest.thumbnail,
                    titleId = this.downloadRequest.titleId,
                    episodeId = this.downloadRequest.episodeId,
                    episodeNo = this.downloadRequest.episodeNo,
                    episodeName = this.downloadRequest.episodeName,
                    fileUrl = this.downloadRequest.fileUrl,
                    filePath = getDownloadFile().absolutePath,
                    downloadSize = getDownloadFile().takeIf { it.exists() }?.length() ?: 0L,
                    fileSize = this.downloadRequest.fileSize,
                    authority = this.downloadRequest.authority,
                    expirationTime = this.downloadRequest.expirationTime,
                    isFree = this.downloadRequest.isFree,
                    downloadState = downloadState,
                ),
            )
    }

    /**
     * Resolves the episode's file from the title, episode and user ids of the current request;
     * getOrThrow throws when the use case reports an error instead of a file.
     */
    private suspend fun getDownloadFile(): File {
        return getDownloadFileUseCase
            .invoke(
                GetDownloadFileUseCase.Params(
                    titleId = downloadRequest.titleId,
                    episodeId = downloadRequest.episodeId,
                    userIdNo = downloadRequest.userIdNo,
                ),
            )
            .getOrThrow() as File
    }
}
