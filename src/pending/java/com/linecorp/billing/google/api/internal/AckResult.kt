/*
 * Records the outcome of acknowledging a store purchase: the response code is always written to
 * the info log, and failures also go to the error dispatcher.
 */
package com.linecorp.billing.google.api.internal

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import logging.Logger as AppLogger
import nelo.NeloErrorEvent

internal fun logAckResult(
    impl: LineBillingClientImpl,
    billingResult: BillingResult,
    purchase: Purchase,
    lineBillingOrderId: String?
) {
    AppLogger.info("ack result: ${billingResult.responseCode}")
    // Any non-OK code sends an event carrying the code as text, the store's debug message, the
    // purchase and the order id, which may be null.
    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
        impl.neloDispatcher.sendLog(
            NeloErrorEvent(
                "L3_001",
                "acknowledgePurchase() failed",
                billingResult.responseCode.toString(),
                billingResult.debugMessage,
                purchase,
                lineBillingOrderId
            )
        )
    }
}
