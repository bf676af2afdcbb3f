/*
 * Lists the calls that the payment pipeline makes to the screen. All of them suspend, so the
 * pipeline's coroutine waits for each answer. The permission calls return plain booleans, and the
 * dialogs return a DialogResult. Only the purchase popup's result carries a value, a
 * PaymentPipeResult.
 */
package app.coin.api

import com.gardarix.yonder.domain.usecase.common.DialogResult
import app.model.FontColorReplaceData
import com.gardarix.yonder.domain.usecase.download.AddDownloadRequestUseCase
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.PaymentPipeResult
import kotlinx.coroutines.flow.Flow
import payment.PaymentValidation.PurchaseBundle

/** The screen side of the payment pipeline: permissions, the unlock dialogs and download requests. */
interface HistoryPresenter {
    suspend fun hasPermission(): Boolean

    /** Whether the app should explain the permission before asking for it. */
    suspend fun shouldRequestPermission(): Boolean

    /** Asks the system for the permission; true when it was granted. */
    suspend fun requestPermission(): Boolean

    /**
     * This is the explanation dialog; grantPermission's doc has it called after this dialog is
     * confirmed.
     */
    suspend fun showPermissionDialog(): DialogResult<Unit>

    /** Asks for the permission after the explanation was confirmed; true when it was granted. */
    suspend fun grantPermission(): Boolean

    /**
     * Takes the same arguments as showConfirmDialog and carries Unit, so no choice comes back
     * beyond the result itself.
     */
    suspend fun showDailyUnlockDialog(titleId: Long, episodeId: Long, subtitle: String, rentDays: Int): DialogResult<Unit>

    /** Asks to confirm renting the episode with a pass for [rentDays] days. */
    suspend fun showConfirmDialog(titleId: Long, episodeId: Long, subtitle: String, rentDays: Int): DialogResult<Unit>

    /** Hands the episode's download request to the download manager; returns once it is stored. */
    suspend fun requestDownload(request: AddDownloadRequestUseCase.Params)

    /**
     * The coin unlock popup: confirms the number of bundles to buy, or the coin shop when coins are
     * short. [customMenuConfig] is the app configuration the popup's extra menu reads.
     */
    suspend fun showPurchasePopup(
        titleId: Long,
        episodeId: Long,
        subtitle: String,
        ownedCoinCount: Long,
        needCoinCount: Long,
        purchaseBundles: List<PurchaseBundle>,
        purchasePopupTooltip: FontColorReplaceData?,
        customMenuConfig: Flow<Any>,
    ): DialogResult<PaymentPipeResult>

    /** Tells that the episode was bought before, on [purchaseDate], and asks whether to go on. */
    suspend fun showPurchaseHistory(titleId: Long, episodeId: Long, subtitle: String, purchaseDate: String): DialogResult<Unit>

    /** Waits for the download dialog opened by [requestDownload] to close; [downloadRequest] is the request's state. */
    suspend fun awaitDialogResult(downloadRequest: Flow<Any?>): DialogResult<Unit>
}
