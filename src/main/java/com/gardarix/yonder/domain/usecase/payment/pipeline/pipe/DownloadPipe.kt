/*
 * Stores an episode for offline use. It checks expiry against server time. If the file is not
 * there yet, it asks the user through the presenter to start a download. It then records the
 * download for the current user and acquires a license for the episode. Everything runs in order
 * inside process. Each helper either returns a value or throws, so a failure at any step stops all
 * later steps.
 */
package com.gardarix.yonder.domain.usecase.payment.pipeline.pipe

import app.coin.api.HistoryPresenter
import com.gardarix.yonder.domain.model.download.DownloadState
import com.gardarix.yonder.domain.model.getOrThrow
import com.gardarix.yonder.domain.model.getSucceededDataOrThrow
import com.gardarix.yonder.domain.model.library.download.Authority
import com.gardarix.yonder.domain.usecase.common.DialogResult
import com.gardarix.yonder.domain.usecase.common.ServerTimeUseCase
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe
import com.gardarix.yonder.domain.usecase.common.pipeline.PipeInput
import com.gardarix.yonder.domain.usecase.download.AddDownloadRequestUseCase
import com.gardarix.yonder.domain.usecase.download.AddDownloadUseCase
import com.gardarix.yonder.domain.usecase.download.DownloadEpisodeUseCase
import com.gardarix.yonder.domain.usecase.download.GetDownloadFileUseCase
import com.gardarix.yonder.domain.usecase.download.GetDownloadRequestUseCase
import com.gardarix.yonder.domain.usecase.login.ObserveAuthStateUseCase
import com.gardarix.yonder.domain.usecase.payment.pipeline.DownloadCancelException
import com.gardarix.yonder.domain.usecase.payment.pipeline.DownloadExpiredException
import com.gardarix.yonder.domain.usecase.payment.pipeline.DownloadFailedException
import com.gardarix.yonder.domain.usecase.viewer.AcquireLicenseUseCase
import java.io.File
import kotlinx.coroutines.flow.first

/**
 * Pipe for handling episode downloads in the payment pipeline.
 *
 * Runs these steps in order, throwing when one of them fails:
 * - Expiration validation
 * - Download request flow
 * - Download enqueuing
 * - License acquisition
 */
class DownloadPipe(
    private val downloadFileCheckUseCase: DownloadEpisodeUseCase,
    private val updateDownloadUseCase: AddDownloadUseCase,
    private val getDownloadFileUseCase: GetDownloadFileUseCase,
    private val acquireLicenseUseCase: AcquireLicenseUseCase,
    private val getUserIdNoUseCase: ObserveAuthStateUseCase,
    private val currentTimeUseCase: ServerTimeUseCase,
    private val downloadFileUrlUseCase: GetDownloadRequestUseCase,
    private val presenter: HistoryPresenter
) : Pipe<DownloadPipe.Input, Unit> {

    /**
     * Processes the download pipeline step-by-step.
     */
    override suspend fun process(input: Input) {
        // The expiry check below compares expirationTime with server time from ServerTimeUseCase,
        // not with the device clock.
        val curTime = currentTimeUseCase.getServerTime(Unit)
        // Step 1: Check subscription expiry
        if (!input.isFree && input.authority == Authority.NONE && input.expirationTime < curTime) {
            // Only paid entries with Authority.NONE can expire. For example, isFree false, NONE,
            // expirationTime 1000 and server time 1200 throws here, while the same entry with
            // isFree true passes.
            throw DownloadExpiredException(input)
        }

        // Step 2: Request the download when the file is not there yet
        val isDownloadFileExist = isDownloadFileExist(input)
        if (!isDownloadFileExist) {
            // This shows the download request and suspends until the user answers. When the file
            // is already present, this is skipped and the pipe goes straight to recording the
            // entry.
            val downloadFileUrl = addDownloadRequest(input)
            if (downloadFileUrl is DialogResult.Dismiss) throw DownloadCancelException(input)
            // Dismiss maps to DownloadCancelException and Cancel maps to DownloadFailedException.
            // Any other dialog result lets the pipe go on.
            if (downloadFileUrl is DialogResult.Cancel) throw DownloadFailedException(input)
        }

        // Step 3: Add download entry
        val userIdNo = getUserIdNo()
        // The user id is fetched first because the saved file is looked up per user.
        addDownload(input, userIdNo)

        // Step 4: Acquire license
        acquireLicenseUseCase(
            AcquireLicenseUseCase.Parameter(
                titleId = input.titleId,
                episodeId = input.episodeId,
            ),
        )
    }

    /**
     * Adds the download entry for the downloaded file.
     */
    private suspend fun addDownload(input: Input, userIdNo: String) {
        val savedFile = getDownloadFile(input, userIdNo)
        val localFilePath = savedFile.absolutePath
        // A missing file gives 0 for both size fields instead of failing, and the entry is still
        // stored with DownloadState.SUCCESS.
        val downloadedFileSize = if (savedFile.exists()) savedFile.length() else 0L
        val downloadProgress = if (savedFile.exists()) savedFile.length() else 0L

        // getOrThrow turns a failed store into an exception, so process never reaches license
        // acquisition after a failed record.
        updateDownloadUseCase(
            AddDownloadUseCase.Params(
                userIdNo = userIdNo,
                title = input.title,
                thumbnail = input.thumbnail,
                titleId = input.titleId,
                episodeId = input.episodeId,
                episodeNo = input.episodeNo,
                episodeName = input.episodeName,
                fileUrl = input.fileUrl,
                filePath = localFilePath,
                fileSize = downloadedFileSize,
                downloadSize = downloadProgress,
                authority = input.authority,
                expirationTime = input.expirationTime,
                isFree = input.isFree,
                downloadState = DownloadState.SUCCESS,
            ),
        ).getOrThrow()
    }

    /**
     * Gets the downloaded file, throwing if the lookup fails.
     */
    private suspend fun getDownloadFile(input: Input, userIdNo: String): File {
        // The result is cast to File, so any other value from the use case throws
        // ClassCastException.
        return getDownloadFileUseCase(
            GetDownloadFileUseCase.Params(
                titleId = input.titleId,
                episodeId = input.episodeId,
                userIdNo = userIdNo,
            ),
        ).getOrThrow() as File
    }

    /**
     * Gets the user ID number, throwing if it can't be obtained.
     */
    private suspend fun getUserIdNo(): String {
        // This takes only the first value emitted by the auth-state flow after
        // getSucceededDataOrThrow, so later auth changes are not seen during this run.
        return getUserIdNoUseCase.createFlow(Unit).getSucceededDataOrThrow().first().idNo
    }

    /**
     * Checks whether the download file already exists.
     */
    private suspend fun isDownloadFileExist(input: Input): Boolean {
        // The ids and the expected fileSize are passed to DownloadEpisodeUseCase. Its result is
        // cast to Boolean, so any other value throws ClassCastException.
        return downloadFileCheckUseCase(
            DownloadEpisodeUseCase.DownloadParams(
                input.titleId,
                input.episodeId,
                input.fileSize,
            ),
        ).getOrThrow() as Boolean
    }

    /**
     * This returns the user's answer to the download dialog, and process uses that answer to
     * decide whether to go on or throw.
     */
    private suspend fun addDownloadRequest(input: Input): DialogResult<Unit> {
        val addRequest = AddDownloadRequestUseCase.Params(
            title = input.title,
            thumbnail = input.thumbnail,
            titleId = input.titleId,
            episodeId = input.episodeId,
            episodeNo = input.episodeNo,
            episodeName = input.episodeName,
            fileUrl = input.fileUrl,
            fileSize = input.fileSize,
            authority = input.authority,
            expirationTime = input.expirationTime,
            isFree = input.isFree,
        )
        // requestDownload is called before awaitDialogResult, which then suspends on the request
        // looked up by title id and episode id.
        presenter.requestDownload(addRequest)
        val dialogResult = presenter.awaitDialogResult(
            downloadFileUrlUseCase(GetDownloadRequestUseCase.Params(input.titleId, input.episodeId))
        )
        return dialogResult
    }

    /**
     * Holds everything the pipe reads. The same fields feed the expiry check, the download request
     * and the stored download entry.
     */
    data class Input(
        val title: String,
        val thumbnail: String,
        val titleId: Long,
        val episodeId: Long,
        val episodeNo: String,
        val episodeName: String,
        val fileUrl: String,
        val fileSize: Long,
        val authority: Authority,
        val expirationTime: Long,
        val isFree: Boolean,
        val isSuspendedEpisode: Boolean,
    ) : PipeInput
}
