/*
 * Sends a store purchase to the billing gateway for server-side confirmation and turns the outcome
 * into one PURCHASE_CONFIRM update pushed through impl.dispatchUpdate. A reply with result code
 * "0" reports SUCCESS and then runs onConfirmSuccess. Any other code reports FAILURE and sends an
 * L2_003 event. A failed request sends an L2_002 event and reports the status carried by the error
 * value. Every update carries the store order id, the product list and userData as the localized
 * price.
 */
package com.linecorp.billing.google.api.internal

import com.android.billingclient.api.Purchase
import com.linecorp.billing.google.api.LineBillingResponseStatus
import com.linecorp.billing.google.api.LineBillingResponseStep
import logging.Logger as AppLogger
import nelo.NeloErrorEvent
import res.BillingStrings
import com.linecorp.billing.google.api.LineBillingPurchaseResult as BillingPurchaseResult

internal suspend fun confirmPurchase(
    impl: LineBillingClientImpl,
    productType: String,
    lineBillingOrderId: String,
    purchase: Purchase?,
    iabVersion: String,
    userData: String?,
    onConfirmSuccess: () -> Unit
) {
    // The request map always has four entries; when purchase is null, the receipt and signature
    // fields hold the literal words receipt and signature.
    val response = impl.gateway.confirm(
        productType,
        lineBillingOrderId,
        mutableMapOf(
            "appStoreCode" to "GOOGLE",
            "receipt" to (purchase?.originalJson ?: "receipt"),
            "signature" to (purchase?.signature ?: "signature"),
            "iabVersion" to iabVersion
        )
    )
    // The first block handles a gateway reply and the second a request that failed; each path
    // dispatches exactly one update.
    response.process({
        if (it.resultCode != "0") {
            impl.neloDispatcher.sendLog(
                NeloErrorEvent(
                    "L2_003",
                    "" + it.errorCode,
                    originalPurchase = purchase,
                    purchaseId = lineBillingOrderId
                )
            )
        }
        // onConfirmSuccess is called only on this branch and only after the success update has
        // been dispatched.
        if (it.resultCode == "0") {
            AppLogger.debug("confirm success: $it")
            impl.dispatchUpdate(
                BillingPurchaseResult(
                    LineBillingResponseStep.PURCHASE_CONFIRM,
                    LineBillingResponseStatus.SUCCESS,
                    resource = impl.getLocalizedString(BillingStrings.line_billing_google_purchase_success),
                    googleOrderId = purchase?.orderId,
                    googleReceipt = purchase?.products,
                    localizedPrice = userData
                )
            )
            onConfirmSuccess()
        } else {
            AppLogger.error("confirm fail: $it")
            impl.dispatchUpdate(
                BillingPurchaseResult(
                    LineBillingResponseStep.PURCHASE_CONFIRM,
                    LineBillingResponseStatus.FAILURE,
                    resource = impl.getLocalizedString(BillingStrings.line_billing_google_purchase_fail),
                    debugMessage = "Purchase confirmation failed: $it",
                    googleOrderId = purchase?.orderId,
                    googleReceipt = purchase?.products,
                    localizedPrice = userData
                )
            )
        }
    }, {
        AppLogger.error("confirm fail: $it")
        impl.neloDispatcher.sendLog(
            NeloErrorEvent(
                "L2_002",
                "Purchase confirm request failed",
                originalPurchase = purchase,
                purchaseId = lineBillingOrderId
            )
        )
        // The status comes from the failure value rather than a fixed FAILURE, so it can differ by
        // error kind.
        impl.dispatchUpdate(
            BillingPurchaseResult(
                LineBillingResponseStep.PURCHASE_CONFIRM,
                it.status,
                resource = impl.getLocalizedString(it.errorRes),
                debugMessage = it.debugMessage,
                googleOrderId = purchase?.orderId,
                googleReceipt = purchase?.products,
                localizedPrice = userData
            )
        )
    })
}
