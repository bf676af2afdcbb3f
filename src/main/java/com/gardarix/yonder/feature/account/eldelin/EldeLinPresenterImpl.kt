/*
 * Turns a billing wrapper's pushed purchase events into suspend calls for a coin purchase flow. A
 * collector started at construction listens to the flow from BillingClientWrapper.setup() for as
 * long as the fragment's view lives. It maps each event's billing response code and UI status into
 * the domain's PurchaseResponseCode and PurchaseResponseStatus. It then resumes whichever
 * continuation awaitPurchaseResult or launchPurchase stored last. That continuation field is the
 * only state linking the two sides, so each caller starts its request and then suspends until the
 * next event arrives.
 */
package com.gardarix.yonder.feature.account.eldelin

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.linecorp.billing.google.api.LineBillingResponseStatus
import com.gardarix.yonder.domain.usecase.account.eldelin.CoinPurchaseResult
import com.gardarix.yonder.domain.usecase.account.eldelin.PurchaseResponseCode
import com.gardarix.yonder.domain.usecase.account.eldelin.PurchaseResponseStatus
import com.gardarix.yonder.domain.usecase.account.eldelin.pipeline.CoinPurchaseException
import com.gardarix.yonder.feature.common.billing.BillingClientWrapper
import com.gardarix.yonder.feature.common.dialog.DialogResult
import com.gardarix.yonder.feature.common.utils.showDialog
import failure.PurchaseFailure
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import presenter.CoinPurchasePresenter
import purchase.PurchaseInfo
import com.gardarix.yonder.feature.common.R.string as commonStringR

/**
 * The fragment's view must exist by the time the init coroutine runs, because
 * Fragment.viewLifecycleOwner throws IllegalStateException while there is no view.
 */
class EldeLinPresenterImpl(
    val fragment: Fragment,
    val billingClientWrapper: BillingClientWrapper,
) : CoinPurchasePresenter {

    /**
     * This single slot is written by awaitPurchaseResult and launchPurchase and read by the
     * collector. It is never reset, so after a resume it still holds the finished continuation,
     * which the isActive check then skips.
     */
    var continuation: CancellableContinuation<CoinPurchaseResult>? = null

    init {
        MainScope().launch {
            // Collecting in the view lifecycle scope cancels the collection when the view is
            // destroyed. After that, no event can resume a caller that is still waiting.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                billingClientWrapper.setup().collectLatest { purchaseResult ->
                    // Only a caller that is still waiting gets the result.
                    if (continuation?.isActive == true) {
                        continuation?.resume(
                            CoinPurchaseResult(
                                lineBillingResponseCode = when (purchaseResult.billingResult?.responseCode) {
                                    // A null billingResult, or any response code not listed here,
                                    // maps to Unrecognized instead of failing.
                                    BillingResponseCode.BILLING_UNAVAILABLE -> PurchaseResponseCode.BillingUnavailable
                                    BillingResponseCode.DEVELOPER_ERROR -> PurchaseResponseCode.DeveloperError
                                    BillingResponseCode.ERROR -> PurchaseResponseCode.Error
                                    BillingResponseCode.FEATURE_NOT_SUPPORTED -> PurchaseResponseCode.FeatureNotSupported
                                    BillingResponseCode.ITEM_ALREADY_OWNED -> PurchaseResponseCode.ItemAlreadyOwned
                                    BillingResponseCode.ITEM_NOT_OWNED -> PurchaseResponseCode.ItemNotOwned
                                    BillingResponseCode.ITEM_UNAVAILABLE -> PurchaseResponseCode.ItemUnavailable
                                    BillingResponseCode.OK -> PurchaseResponseCode.Ok
                                    BillingResponseCode.SERVICE_DISCONNECTED -> PurchaseResponseCode.ServiceDisconnected
                                    BillingResponseCode.SERVICE_TIMEOUT -> PurchaseResponseCode.ServiceTimeout
                                    BillingResponseCode.SERVICE_UNAVAILABLE -> PurchaseResponseCode.ServiceUnavailable
                                    BillingResponseCode.USER_CANCELED -> PurchaseResponseCode.UserCanceled
                                    else -> PurchaseResponseCode.Unrecognized
                                },
                                lineBillingResponseStatus = when (purchaseResult.uiEventState) {
                                    // This when is an expression with no else branch, so it must
                                    // list every status the enum defines. The compiler rejects it
                                    // if a constant is left unhandled.
                                    LineBillingResponseStatus.SERVICE_NOT_CONNECTED -> PurchaseResponseStatus.ServiceNotConnected
                                    LineBillingResponseStatus.NO_PRODUCT -> PurchaseResponseStatus.NoProduct
                                    LineBillingResponseStatus.NO_ORDER_ID -> PurchaseResponseStatus.NoOrderId
                                    LineBillingResponseStatus.FAILURE -> PurchaseResponseStatus.Failure
                                    LineBillingResponseStatus.UNSPECIFIED -> PurchaseResponseStatus.Unspecified
                                    LineBillingResponseStatus.SERVER_ERROR -> PurchaseResponseStatus.ServerError
                                    LineBillingResponseStatus.INTERNAL_ERROR -> PurchaseResponseStatus.InternalError
                                    LineBillingResponseStatus.ALREADY_OWNED -> PurchaseResponseStatus.AlreadyOwned
                                    LineBillingResponseStatus.NETWORK_ERROR -> PurchaseResponseStatus.NetworkError
                                    LineBillingResponseStatus.NO_SUBS -> PurchaseResponseStatus.NoSubs
                                    LineBillingResponseStatus.NO_PURCHASE -> PurchaseResponseStatus.NoPurchase
                                    LineBillingResponseStatus.PENDING -> PurchaseResponseStatus.Pending
                                    LineBillingResponseStatus.USER_CANCELED -> PurchaseResponseStatus.UserCanceled
                                    LineBillingResponseStatus.SUCCESS -> PurchaseResponseStatus.Success
                                },
                                message = purchaseResult.toString(),
                            ),
                        )
                    }

                    // Logging runs for every event, including those with no waiting caller; SUCCESS
                    // is logged at info, every other status at debug.
                    val logMessage = "EldeLinFragment::purchaseResultListener purchaseResult: $purchaseResult"
                    logging.Logger.tag("LineBilling")
                    if (purchaseResult.uiEventState == LineBillingResponseStatus.SUCCESS) {
                        logging.Logger.i(logMessage)
                    } else {
                        logging.Logger.d(logMessage)
                    }
                }
            }
        }
    }

    /**
     * Queries only the "inapp" purchase type and returns true when the returned list has no
     * entries.
     */
    override suspend fun isPurchasesEmpty() =
        billingClientWrapper.lineBillingClient.queryPurchases("inapp").purchasesList.isEmpty()

    /**
     * The continuation is stored before the connection starts, so an event arriving during
     * refreshPurchases still finds a waiting caller; a second call replaces the first, which then
     * never resumes from the flow.
     */
    override suspend fun awaitPurchaseResult(): CoinPurchaseResult = suspendCancellableCoroutine { cont ->
        continuation = cont
        // Nothing here resumes cont. It resumes only when the collector in init receives the next
        // event from the setup() flow.
        billingClientWrapper.lineBillingClient.refreshPurchases()
    }

    /**
     * As with awaitPurchaseResult, the purchase outcome reaches the caller only through the next
     * flow event. A later call replaces the stored continuation.
     */
    override suspend fun launchPurchase(productId: String, payload: String): CoinPurchaseResult =
        suspendCancellableCoroutine { cont ->
            continuation = cont

            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity. By that point the continuation has already been stored.
            val activity = fragment.requireActivity()
            val purchaseInfo = PurchaseInfo.InApp(productId, payload)

            billingClientWrapper.launchPurchase(
                activity,
                purchaseInfo,
            )
        }

    /**
     * Shows a one-button retry dialog whose title depends on the failure type, and returns the
     * retry flag. A NetworkException gets network_error_title and a BillingServiceException gets
     * eldelin_error_common. Any other PurchaseFailure throws NoWhenBranchMatchedException before a
     * dialog is built.
     */
    override suspend fun confirmPurchaseFailure(exception: PurchaseFailure) = run {
        // The result stays false unless onPositive has run by the time showDialog returns.
        // onNegative explicitly sets it back to false.
        var retry = false
        requireContext().let {
            // onPositive also returns DialogResult.Confirmed(Unit), while onNegative only clears
            // the flag.
            showDialog(
                context = it,
                title = it.getString(
                    when (exception) {
                        is CoinPurchaseException.NetworkException -> commonStringR.network_error_title
                        is CoinPurchaseException.BillingServiceException -> commonStringR.eldelin_error_common
                        else -> throw NoWhenBranchMatchedException()
                    }
                ),
                message = null,
                button = it.getString(commonStringR.common_retry),
                onPositive = {
                    retry = true
                    DialogResult.Confirmed(Unit)
                },
                onNegative = {
                    retry = false
                },
            )
        }
        return@run retry
    }

    /**
     * requireNotNull throws IllegalArgumentException while the fragment has no context, such as
     * before it is attached or after it is detached.
     */
    fun requireContext(): Context = requireNotNull(fragment.context)
}
