/*
 * Records the outcome of consuming a store purchase: the response code always goes to the info
 * log, and a non-OK code also goes to the error dispatcher.
 */
package com.linecorp.billing.google.api.internal

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import logging.Logger as AppLogger
import nelo.NeloErrorEvent

internal fun logConsumeResult(
    impl: LineBillingClientImpl,
    billingResult: BillingResult,
    purchase: Purchase,
    lineBillingOrderId: String?
) {
    AppLogger.info("consume result: ${billingResult.responseCode}")
    // The event uses the same L3_001 code as the acknowledgement path, so only the consumeAsync()
    // message text separates the two.
    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
        impl.neloDispatcher.sendLog(
            NeloErrorEvent(
                "L3_001",
                "consumeAsync() failed",
                billingResult.responseCode.toString(),
                billingResult.debugMessage,
                purchase,
                lineBillingOrderId
            )
        )
    }
}
