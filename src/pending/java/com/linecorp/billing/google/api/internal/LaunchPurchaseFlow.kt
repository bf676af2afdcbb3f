package com.linecorp.billing.google.api.internal

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.linecorp.billing.google.api.LineBillingResponseStatus
import com.linecorp.billing.google.api.LineBillingResponseStep
import logging.Logger as AppLogger
import com.linecorp.billing.google.api.LineBillingPurchaseResult as BillingPurchaseResult
import purchase.PurchaseInfo
import resources.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This function does not dispatch the purchase outcome itself.
 */
internal suspend fun LineBillingClientImpl.launchPurchaseFlow(
    purchaseInfo: PurchaseInfo,
    activity: Activity,
) {
    AppLogger.logDebug("launchPurchase purchaseInfo: $purchaseInfo")

    // This runs before any product query, and nothing here retries: the caller gets
    // SERVICE_NOT_CONNECTED.
    if (!maybeConnectToPlayBillingServiceIfNeeded(doConnectToBillingClientIfNeeded = true)) {
        AppLogger.logWarning("Billing client disconnected! Tried to connect.")

        val msg = getLocalizedString(R.string.line_billing_google_try_again)
        dispatchUpdate(
            BillingPurchaseResult(
                responseStep = LineBillingResponseStep.PREPARE,
                responseStatus = LineBillingResponseStatus.SERVICE_NOT_CONNECTED,
                title = msg,
                message = "Google billing library is not connected. try again.",
                productIds = listOf(purchaseInfo.productId),
                userData = purchaseInfo.userData,
            ),
        )
        return
    }

    // An empty order id is rejected before the network query, because it leads the profile id
    // built below.
    if (purchaseInfo.orderId.isEmpty()) {
        AppLogger.logWarning("orderId is empty.")

        dispatchUpdate(
            BillingPurchaseResult(
                responseStep = LineBillingResponseStep.PREPARE,
                responseStatus = LineBillingResponseStatus.NO_ORDER_ID,
                title = getLocalizedString(R.string.line_billing_google_purchase_fail),
                message = "orderId must not be empty",
                productIds = listOf(purchaseInfo.productId),
                userData = purchaseInfo.userData,
            ),
        )
        return
    }

    val result = billingClient.queryProductDetails(
        QueryProductDetailsParams
            .newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product
                        .newBuilder()
                        .setProductId(purchaseInfo.productId)
                        .setProductType(purchaseInfo.productType)
                        .build(),
                ),
            ).build(),
    )

    val productList = result.productDetailsList

    // Takes an exact productId match; a null list or no match leaves null, which leads to the
    // NO_PRODUCT branch.
    val productDetail =
        productList
            ?.firstOrNull { it.productId == purchaseInfo.productId }

    // Response code 0 is BillingResponseCode.OK, and a matching product is also required.
    if (result.billingResult.responseCode == 0 && productDetail != null) {
        val orderId = purchaseInfo.orderId
        val productType = purchaseInfo.productType

        // Key/value pairs encoded into the profile id, e.g. "p=i&c=t"
        val profileParams = LinkedHashMap<String, String>()
        // Only "inapp" and "subs" add a "p" key, as "i" or "s"; any other type omits it.
        if (productType == "inapp" || productType == "subs") {
            profileParams["p"] = if (productType == "inapp") "i" else if (productType == "subs") "s" else ""
        }

        val userData = purchaseInfo.userData
        // This throws instead of dispatching a result, and only after the product query has run.
        if (userData.length > 32) {
            throw IllegalArgumentException("User data must be 32 characters or less.")
        }

        // LinkedHashMap keeps insertion order, so "c" follows "p"; subscriptions get no "c".
        if (purchaseInfo is PurchaseInfo.InApp) {
            profileParams["c"] = if (purchaseInfo.isConsumable) "t" else "f"
        }

        // For example, a consumable in-app item with userData "abc" gives "p=i&c=t|abc"; with no
        // keys the body is "|abc".
        val profileIdBody =
            "${profileParams.entries.map { "${it.key}=${it.value}" }.joinToString("&")}|$userData"

        AppLogger.logDebug("built profileId: $profileIdBody")

        // With orderId "O1", the example becomes "O1|p=i&c=t|abc".
        val builtProfileId = "$orderId|$profileIdBody"

        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams
                            .newBuilder()
                            .setProductDetails(productDetail)
                            .apply {
                                // Only subscriptions set an offer token.
                                if (purchaseInfo is PurchaseInfo.Subscription) {
                                    setOfferToken(purchaseInfo.offerToken)
                                }
                            }
                            .build(),
                    ),
                )
                .setObfuscatedAccountId(kotlin.jvm.internal.n_2.f)
                .setObfuscatedProfileId(builtProfileId)

        // The flag is set only when it is non-null; otherwise the builder default stays.
        purchaseInfo.isOfferPersonalized?.let {
            billingFlowParams.setIsOfferPersonalized(it)
        }

        // The flow is launched in scope on the main dispatcher and is not awaited.
        scope.launch(
            context = Dispatchers.Main,
        ) {
            launchBuyFlow(
                activity,
                billingFlowParams,
            )
        }
    } else {
        // Reached on a non-OK code or a missing product; subResponseCode carries the raw billing
        // result.
        dispatchUpdate(
            BillingPurchaseResult(
                responseStep = LineBillingResponseStep.PREPARE,
                responseStatus = LineBillingResponseStatus.NO_PRODUCT,
                title = getLocalizedString(R.string.line_billing_google_purchase_fail),
                message = "Not found a product by the given productId",
                productIds = listOf(purchaseInfo.productId),
                userData = purchaseInfo.userData,
                subResponseCode = result.billingResult,
            ),
        )
    }
}
