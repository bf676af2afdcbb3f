/*
 * Runs the download step of a payment pipeline for a DeviceRegistrationState. It rejects an
 * expired purchase. If the file check passes, it asks the UI to start the download and show a
 * dialog, turning each kind of dismissal into a cancel exception. It then resolves the user's id,
 * records the episode as a successful download with its file path and size, acquires a license and
 * completes with the purchase details. Every UI exchange is a request followed by
 * awaitPaymentResult, so the two calls must stay paired and in that order.
 */
package com.gardarix.yonder.feature.payment.pipeline.pipe

import com.gardarix.yonder.domain.model.download.DownloadState
import com.gardarix.yonder.domain.model.library.download.Authority
import com.gardarix.yonder.domain.usecase.download.AddDownloadRequestUseCase
import com.gardarix.yonder.domain.usecase.download.CheckDownloadFileUseCase
import com.gardarix.yonder.domain.usecase.download.GetDownloadFileUseCase
import com.gardarix.yonder.domain.usecase.download.UpdateDownloadStateUseCase
import com.gardarix.yonder.domain.usecase.login.UserInfoUseCase
import com.gardarix.yonder.domain.usecase.viewer.AcquireLicenseUseCase
import com.gardarix.yonder.feature.common.dialog.DialogResult
import com.gardarix.yonder.feature.common.pipeline.ConfigurationChangedCancelException
import com.gardarix.yonder.feature.common.pipeline.StatePipe
import com.gardarix.yonder.feature.payment.pipeline.DownloadCancelException
import com.gardarix.yonder.feature.payment.pipeline.DownloadExpiredException
import com.gardarix.yonder.feature.payment.pipeline.DownloadFailedException

import paymentflow.DeviceRegistrationState
import paymentflow.DialogRequest
import paymentflow.PaymentResult
import paymentflow.UiInteraction

import kotlinx.coroutines.flow.first

import results.extract
import results.toFlow

import rights.toAuthority

import device.DeviceIdProvider

import java.io.File
import javax.inject.Inject

/**
 * A StatePipe stage over DeviceRegistrationState whose collaborators are all injected; it keeps no
 * mutable state of its own between calls.
 */
internal class DownloadStatePipe @Inject constructor(
    private val uiInteraction: UiInteraction,
    private val checkDownloadFileUseCase: CheckDownloadFileUseCase,
    private val updateDownloadStateUseCase: UpdateDownloadStateUseCase,
    private val getDownloadFileUseCase: GetDownloadFileUseCase,
    private val acquireLicenseUseCase: AcquireLicenseUseCase,
    private val userInfoUseCase: UserInfoUseCase,
    private val deviceIdProvider: DeviceIdProvider,
) : StatePipe<DeviceRegistrationState>() {

    /**
     * Does nothing on error, so this stage undoes nothing of what it started.
     */
    override fun onError() {
        // no-op
    }

    override suspend fun process(state: DeviceRegistrationState) {
        val purchaseDetails = state.purchaseDetails

        // isExpired takes the device id and may yield null; comparing with true treats null the
        // same as not expired.
        if (purchaseDetails.isExpired(deviceIdProvider.deviceId()) == true) {
            cancelWithThrowable(DownloadExpiredException(purchaseDetails))
        }

        // The result of the file check decides whether the UI start-download request and the
        // dialog run at all; when it is false, control goes straight to resolving the user id.
        if (isDownloadFileExist(purchaseDetails)) {
            // Authority and expireAt each fall back in the same order: purchase download rights
            // first, then the item's content rights, then Authority.NONE or 0L. For example, with
            // no download rights and content rights expiring at 1700, expireAt is 1700.
            launchDownload(
                params = AddDownloadRequestUseCase.Params(
                    seriesTitle = purchaseDetails.downloadItem.seriesTitle,
                    episodeTitle = purchaseDetails.downloadItem.episodeTitle,
                    titleNo = purchaseDetails.downloadItem.titleNo,
                    episodeNo = purchaseDetails.downloadItem.episodeNo,
                    thumbnailUrl = purchaseDetails.downloadItem.thumbnailUrl,
                    subtitle = purchaseDetails.downloadItem.subtitle.orEmpty(),
                    language = purchaseDetails.downloadItem.language,
                    fileSize = purchaseDetails.downloadItem.fileSize,
                    authority = purchaseDetails.downloadRights?.rightType?.toAuthority()
                        ?: purchaseDetails.downloadItem.contentRights?.rightType?.toAuthority()
                        ?: Authority.NONE,
                    expireAt = purchaseDetails.downloadRights?.expireAt
                        ?: purchaseDetails.downloadItem.contentRights?.expiresAt
                        ?: 0L,
                    isAvailable = purchaseDetails.downloadItem.isAvailable,
                )
            )

            // Each of the three named dialog results cancels the pipe with an exception that wraps
            // the whole state; any other result falls through to the recording steps below.
            when (showDownloadDialog(purchaseDetails)) {
                is DialogResult.Dismissed -> {
                    cancelWithThrowable(ConfigurationChangedCancelException(state))
                }

                is DialogResult.Cancelled -> {
                    cancelWithThrowable(DownloadCancelException(state))
                }

                is DialogResult.DismissedForConfigChange -> {
                    cancelWithThrowable(DownloadFailedException(state))
                }

                else -> {
                    // Continue
                }
            }
        }

        // The user id is needed both to locate the download file and to key the stored download
        // record.
        val userIdNo = getUserIdNo()

        addDownload(purchaseDetails, userIdNo)

        // The license is requested only after the download record is written, using the same title
        // and episode numbers.
        acquireLicenseUseCase(
            params = AcquireLicenseUseCase.Params(
                titleNo = purchaseDetails.downloadItem.titleNo,
                episodeNo = purchaseDetails.downloadItem.episodeNo,
            )
        )

        // Hands the purchase details on as this stage's output.
        this@DownloadStatePipe.complete(purchaseDetails)
    }

    /**
     * Only the first value the user info flow emits is used; the call suspends until one arrives.
     */
    private suspend fun getUserIdNo(): String =
        userInfoUseCase(Unit).toFlow().first().userIdNo

    private suspend fun addDownload(
        state: DeviceRegistrationState,
        userIdNo: String
    ) {
        val purchaseDetails = state.purchaseDetails
        val downloadFile = getDownloadFile(userIdNo, state)
        // Stores the record with state SUCCESS, using the resolved file's absolute path. Both
        // fileSize and downloadedSize come from the file on disk, not from the item's declared
        // size.
        updateDownloadStateUseCase(
            UpdateDownloadStateUseCase.Params(
                userIdNo = userIdNo,
                seriesTitle = purchaseDetails.downloadItem.seriesTitle,
                episodeTitle = purchaseDetails.downloadItem.episodeTitle,
                titleNo = purchaseDetails.downloadItem.titleNo,
                episodeNo = purchaseDetails.downloadItem.episodeNo,
                thumbnailUrl = purchaseDetails.downloadItem.thumbnailUrl,
                subtitle = purchaseDetails.downloadItem.subtitle.orEmpty(),
                language = purchaseDetails.downloadItem.language,
                filePath = downloadFile.absolutePath,
                fileSize = getDownloadSize(downloadFile),
                downloadedSize = getDownloadSize(downloadFile),
                authority = purchaseDetails.downloadRights?.rightType?.toAuthority()
                    ?: purchaseDetails.downloadItem.contentRights?.rightType?.toAuthority()
                    ?: Authority.NONE,
                expireAt = purchaseDetails.downloadRights?.expireAt
                    ?: purchaseDetails.downloadItem.contentRights?.expiresAt ?: 0L,
                isAvailable = purchaseDetails.downloadItem.isAvailable,
                downloadState = DownloadState.SUCCESS,
            )
        )
            .extract()
    }

    /**
     * A missing file counts as size 0. Otherwise the length on disk is used, so a 5000-byte file
     * gives 5000 for both recorded sizes.
     */
    private fun getDownloadSize(file: File): Long {
        return if (file.exists()) {
            file.length()
        } else {
            0L
        }
    }

    private suspend fun getDownloadFile(
        userIdNo: String,
        state: DeviceRegistrationState
    ): File {
        // The file is resolved per user, title and episode, so the same episode can map to
        // different paths for different users.
        return getDownloadFileUseCase(
            GetDownloadFileUseCase.Params(
                userIdNo = userIdNo,
                titleNo = state.purchaseDetails.downloadItem.titleNo,
                episodeNo = state.purchaseDetails.downloadItem.episodeNo,
            )
        ).extract()
    }

    /**
     * The expected fileSize from the download item is passed along with the title and episode
     * numbers.
     */
    private suspend fun isDownloadFileExist(purchaseDetails: DeviceRegistrationState.PurchaseDetails): Boolean =
        checkDownloadFileUseCase(
            CheckDownloadFileUseCase.Params(
                titleNo = purchaseDetails.downloadItem.titleNo,
                episodeNo = purchaseDetails.downloadItem.episodeNo,
                fileSize = purchaseDetails.downloadItem.fileSize
            )
        ).extract()

    /**
     * Asks the UI to start the download and waits for its answer.
     *
     * @param params Parameters of the download request.
     */
    private suspend fun launchDownload(
        params: AddDownloadRequestUseCase.Params
    ) {
        uiInteraction.request(DialogRequest.StartDownload(params = params))
        // The awaited result is thrown away; this call only suspends until the UI answers.
        uiInteraction.awaitPaymentResult()
    }

    /**
     * Shows the download dialog for the given purchase.
     *
     * @param purchaseDetails The purchase whose episode is downloaded.
     * @return The result of the user's interaction with the dialog.
     */
    private suspend fun showDownloadDialog(purchaseDetails: DeviceRegistrationState.PurchaseDetails): DialogResult<Unit> {
        uiInteraction.request(
            request = DialogRequest.Download(
                titleNo = purchaseDetails.downloadItem.titleNo,
                episodeNo = purchaseDetails.downloadItem.episodeNo,
            )
        )

        // The cast assumes the UI answers a dialog request with PaymentResult.Dialog; any other
        // result type makes the cast throw ClassCastException.
        return (uiInteraction.awaitPaymentResult() as PaymentResult.Dialog).result
    }
}
