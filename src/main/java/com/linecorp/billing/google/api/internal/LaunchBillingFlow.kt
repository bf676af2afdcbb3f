/*
 * Suspends through the whole launch: it makes sure there is a connection, asks for the details of
 * the one requested product, then opens the purchase sheet on the main thread. The query result
 * goes to the error reporter with code L1_002 and the launch result with L1_003. A product missing
 * from the answer ends the call with only a warning. The account id is whatever AppInfo.userHash
 * holds at launch time.
 */
package com.linecorp.billing.google.api.internal

import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient as PlayBillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger as AppLogger
import model.PurchaseRequest

/**
 * Looks the product up in Play and opens Play's purchase sheet for it. The order id and the product
 * type travel in the purchase's profile id ("orderId|p=i|userData"), where processing the purchase
 * finds them again. How the sheet ends reaches the client's purchases-updated listener.
 */
internal suspend fun launchBillingFlow(
    billingClient: PlayBillingClient,
    neloDispatcher: NeloDispatcher,
    activity: FragmentActivity,
    params: PurchaseRequest.Params,
) {
    AppLogger.debug("launchPurchase params: $params")
    // When the client is not ready, the coroutine waits only for the setup callback; its result is
    // not checked here.
    if (!billingClient.isReady) {
        // Connect first; if that fails, the launch below reports the disconnected service.
        suspendCancellableCoroutine { continuation ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Resumes only while still active, so a second callback, or one that comes
                    // after cancellation, does nothing.
                    if (continuation.isActive) continuation.resume(Unit)
                }

                // A disconnect does not resume, so the wait lasts until setup finishes or the
                // calling coroutine is cancelled.
                override fun onBillingServiceDisconnected() = Unit
            })
        }
    }
    // The suspending queryProductDetails extension runs the lookup without blocking the caller;
    // only the requested id and type are asked for.
    val result = billingClient.queryProductDetails(
        QueryProductDetailsParams.newBuilder().setProductList(
            listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(params.productId)
                    .setProductType(params.productType)
                    .build(),
            ),
        ).build(),
    )
    neloDispatcher.reportError(result.billingResult, "L1_002", "queryProductDetails() failed")
    // Matching by id rather than by position means that extra or reordered entries are ignored; a
    // null list counts as not found.
    val productDetails = result.productDetailsList?.firstOrNull { it.productId == params.productId }
    if (productDetails == null) {
        AppLogger.warn("Not found a product by the given productId: ${params.productId}")
        return
    }
    // SUBS becomes "s" and every other type "i"; for example, a subscription with orderId 42 and
    // userData x gives the profile id "42|p=s|x".
    val productType = if (params.productType == PlayBillingClient.ProductType.SUBS) "s" else "i"
    val flowParams = BillingFlowParams.newBuilder()
        .setProductDetailsParamsList(
            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()),
        )
        .setObfuscatedAccountId(AppInfo.userHash)
        .setObfuscatedProfileId("${params.orderId}|p=$productType|${params.userData}")
        .build()
    // Play's launchBillingFlow has to be called on the main thread, hence the switch. It returns
    // only the immediate result; the sheet's outcome arrives later through the purchases-updated
    // listener.
    val launchResult = withContext(Dispatchers.Main) { billingClient.launchBillingFlow(activity, flowParams) }
    neloDispatcher.reportError(launchResult, "L1_003", "launchBillingFlow() failed")
}
