/*
 * Implements HistoryPresenter for one fragment, turning each payment pipeline step into a
 * suspending UI call: permission checks and requests, chooser dialogs that become DialogResults,
 * the coin payment popup and the download dialog. Every call reads its context through
 * requireContext, so the fragment must be attached. Permission requests resolve through the
 * activity's result registry, and downloads go to the DownloadWorkManager.
 */
package com.gardarix.yonder.feature.payment.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.coin.api.HistoryPresenter
import app.model.FontColorReplaceData
import com.gardarix.yonder.domain.usecase.common.DialogResult
import com.gardarix.yonder.domain.model.download.DownloadState
import com.gardarix.yonder.domain.usecase.download.AddDownloadRequestUseCase
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.PaymentPipeResult
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.dialog.DialogResult as DownloadDialogResult
import com.gardarix.yonder.feature.common.dialog.DialogState
import com.gardarix.yonder.feature.common.utils.buildYonderUri
import com.gardarix.yonder.feature.common.utils.handleDeepLink
import com.gardarix.yonder.feature.common.utils.showCoinPaymentDialog
import com.gardarix.yonder.feature.common.uistate.toFontColorReplaceUiState
import com.gardarix.yonder.feature.common.utils.suspendShowChooserDialog
import com.gardarix.yonder.feature.download.ui.DownloadDialog
import com.gardarix.yonder.feature.download.workmanager.DownloadWorkManager
import download.model.DownloadRequest
import kotlin.coroutines.resume
import kf.CoinPaymentUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import payment.PaymentValidation.PurchaseBundle

/**
 * The screen side of the payment pipelines, shown from the payment fragment: the storage
 * permission that saving an episode needs, the unlock confirmations, the hand-over of a download
 * to the download manager and its download dialog.
 */
class PaymentPresenterImpl(
    private val fragment: Fragment,
    private val downloadManager: DownloadWorkManager,
) : HistoryPresenter {

    /** Storage access is a runtime permission only before scoped storage (API 29). */
    override suspend fun hasPermission(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(requireContext(), STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED

    /**
     * True when the user has refused before and the system advises an explanation; this never asks
     * for the permission itself.
     */
    override suspend fun shouldRequestPermission(): Boolean =
        fragment.shouldShowRequestPermissionRationale(STORAGE_PERMISSION)

    override suspend fun requestPermission(): Boolean = launchPermissionRequest()

    override suspend fun showPermissionDialog(): DialogResult<Unit> = confirm(
        title = requireContext().getString(StringResources.payment_dialog_permission_rationale_message),
        description = requireContext().getString(StringResources.payment_dialog_permission_rationale_description),
    )

    /**
     * Makes the same request as requestPermission; both resume with the user's answer.
     */
    override suspend fun grantPermission(): Boolean = launchPermissionRequest()

    /**
     * rentDays is shown in hours, so 3 days becomes "72" in the description.
     */
    override suspend fun showDailyUnlockDialog(
        titleId: Long,
        episodeId: Long,
        subtitle: String,
        rentDays: Int,
    ): DialogResult<Unit> = confirm(
        title = subtitle,
        description = requireContext().getString(StringResources.payment_dialog_daily_unlock_description, (rentDays * 24).toString()),
    )

    /**
     * Follows the same confirm flow as the daily unlock but with a fixed promotion pass text;
     * rentDays is not shown.
     */
    override suspend fun showConfirmDialog(
        titleId: Long,
        episodeId: Long,
        subtitle: String,
        rentDays: Int,
    ): DialogResult<Unit> = confirm(
        title = subtitle,
        description = requireContext().getString(StringResources.payment_dialog_promotion_pass_description),
    )

    /**
     * The purchase date goes on its own line after the duplicate notice.
     */
    override suspend fun showPurchaseHistory(
        titleId: Long,
        episodeId: Long,
        subtitle: String,
        purchaseDate: String,
    ): DialogResult<Unit> = confirm(
        title = subtitle,
        description = requireContext().getString(StringResources.payment_dialog_duplicate_description) + "\n" + purchaseDate,
    )

    /**
     * The coin payment popup: with enough coins it unlocks the picked bundle; with too few it offers
     * the coin shop for the missing coins.
     */
    override suspend fun showPurchasePopup(
        titleId: Long,
        episodeId: Long,
        subtitle: String,
        ownedCoinCount: Long,
        needCoinCount: Long,
        purchaseBundles: List<PurchaseBundle>,
        purchasePopupTooltip: FontColorReplaceData?,
        customMenuConfig: Flow<Any>,
    ): DialogResult<PaymentPipeResult> {
        val context = requireContext()
        val state = context.showCoinPaymentDialog(
            CoinPaymentUiState.of(subtitle, ownedCoinCount, needCoinCount, purchaseBundles, purchasePopupTooltip?.toFontColorReplaceUiState()),
            customMenuConfig.filterIsInstance(),
        )
        // Any end other than Success, or a Success without a value, counts as a cancel.
        val choice = (state as? DialogState.Success)?.value ?: return DialogResult.Cancel()
        // Too few coins: the button opens the coin shop (yonder://coin/eldelin) and the pipe ends there.
        if (choice is PaymentPipeResult.EldeLinConfirm) {
            context.handleDeepLink(context.buildYonderUri(context.getString(StringResources.scheme_host_coin), context.getString(StringResources.scheme_path_eldelin)), false)
        }
        // EldeLinConfirm is still returned as the confirmed choice after the link has been opened.
        return DialogResult.Confirm(choice)
    }

    /**
     * Shows the download dialog over the stored request: it confirms once the download is complete.
     * A request that is gone counts as done too (it is stored before the dialog watches it, and the
     * worker removes it after storing the file, perhaps before the dialog's first look); a failed one
     * as failed; the dialog's cancel button stops the download and dismisses.
     */
    override suspend fun awaitDialogResult(downloadRequest: Flow<Any?>): DialogResult<Unit> {
        // Holds the last request the dialog received; it is read after the dialog closes to tell
        // why it closed.
        var latest: DownloadRequest? = null
        // onEach runs as the dialog collects, so latest holds only values the dialog actually
        // received.
        val requests = downloadRequest.map { it as DownloadRequest? }.onEach { request -> latest = request }
        val result = DownloadDialog(requireContext(), fragment.lifecycle, requests).suspendShow()
        val last = latest
        // Order matters: the dialog's own result comes first, and only a plain dismissal falls
        // through to the last request. Example: a last state of FAIL gives Cancel, and a request
        // still running is cancelled in the manager and gives Dismiss.
        return when {
            result is DownloadDialogResult.Confirmed -> DialogResult.Confirm(Unit)
            // A dismissal caused by a configuration change leaves the download running.
            result is DownloadDialogResult.DismissedForConfigChange -> DialogResult.Dismiss()
            last == null -> DialogResult.Confirm(Unit)
            last.downloadState == DownloadState.FAIL -> DialogResult.Cancel()
            else -> {
                // Stops the work for this user, title and episode.
                downloadManager.cancel(last.userIdNo, last.titleId, last.episodeId)
                DialogResult.Dismiss()
            }
        }
    }

    /** The download runs in the download manager's work, which outlives this screen. */
    override suspend fun requestDownload(request: AddDownloadRequestUseCase.Params) {
        downloadManager.download(request)
    }

    /** Confirm only for the end ("OK") button; the start button and a dismissal cancel. */
    private suspend fun confirm(title: String, description: String?): DialogResult<Unit> {
        val state = requireContext().suspendShowChooserDialog(title = title, description = description)
        return if (state is DialogState.Positive) DialogResult.Confirm(Unit) else DialogResult.Cancel()
    }

    /** Suspends until the system permission dialog answers; false when the fragment has no activity. */
    private suspend fun launchPermissionRequest(): Boolean = suspendCancellableCoroutine { cont ->
        val registry = fragment.activity?.activityResultRegistry
        if (registry == null) {
            cont.resume(false)
            return@suspendCancellableCoroutine
        }
        // The key is built from the class name and this presenter's hash, so both permission calls
        // of one presenter register under the same key.
        registry.register(
            "${PaymentPresenterImpl::class.java.name}_permission_${hashCode()}",
            ActivityResultContracts.RequestPermission(),
        ) { granted ->
            if (cont.isActive) cont.resume(granted)
        }.launch(STORAGE_PERMISSION)
    }

    /**
     * Throws IllegalArgumentException when the fragment is detached, and every dialog and
     * permission check goes through it.
     */
    private fun requireContext(): Context = requireNotNull(fragment.context)

    private companion object {
        // hasPermission checks this only below API 29, and both request calls ask for it through
        // the registry.
        const val STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE
    }
}
