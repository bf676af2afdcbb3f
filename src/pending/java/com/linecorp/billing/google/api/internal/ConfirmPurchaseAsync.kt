/*
 * Confirms a purchase once the Play billing service connection has been checked. If the check
 * fails, a SERVICE_NOT_CONNECTED result for the PURCHASE_CONFIRM step is dispatched and nothing
 * else runs. Otherwise confirmPurchase is called with a completion block. For "inapp" products,
 * that block passes the order id, consumable flag and purchase to handlePurchaseToken, but only
 * when the purchase and the flag are both non-null.
 */
package com.linecorp.billing.google.api.internal

import com.android.billingclient.api.Purchase
import com.linecorp.billing.google.api.LineBillingResponseStatus
import com.linecorp.billing.google.api.LineBillingResponseStep
import kotlinx.coroutines.coroutineScope
import logging.Logger as AppLogger
import resources.BillingStrings.line_billing_google_purchase_fail
import com.linecorp.billing.google.api.LineBillingPurchaseResult as BillingPurchaseResult

private suspend fun LineBillingClientImpl.confirmPurchaseAsync(
    productType: String,
    lineBillingOrderId: String,
    purchaseToConfirm: Purchase?,
    userData: String,
    isConsumable: Boolean?
) = coroutineScope {
    AppLogger.logDebug("confirmPurchase")
    // The returned flag alone decides whether confirmation proceeds, and launchReconnect = true
    // lets the helper start a reconnect.
    val isConnectedOrReconnectCallSucceeded = maybeConnectToPlayBillingServiceIfNeeded(launchReconnect = true)
    if (isConnectedOrReconnectCallSucceeded.not()) {
        AppLogger.logWarning("Billing client disconnected!")
        dispatchUpdate(
            BillingPurchaseResult(
                step = LineBillingResponseStep.PURCHASE_CONFIRM,
                status = LineBillingResponseStatus.SERVICE_NOT_CONNECTED,
                message = getLocalizedString(line_billing_google_purchase_fail)
            )
        )
        // Returning here skips confirmPurchase, so a disconnected client gets only the dispatched
        // failure result.
        return@coroutineScope
    }

    confirmPurchase(
        productType,
        lineBillingOrderId,
        purchaseToConfirm,
        userData) {
        // For any other product type, confirmPurchase is the last step and no token handling
        // follows.
        if (productType == "inapp") {
            // A null purchase or a null consumable flag ends the block quietly, without handling
            // the token and without reporting an error.
            purchaseToConfirm ?: return@confirmPurchase

            isConsumable ?: return@confirmPurchase

            handlePurchaseToken(lineBillingOrderId, isConsumable, purchaseToConfirm)
        }
    }
}
