/*
 * Maps the server's validation-confirm reply to a VALIDATE_SUBS billing response. A code of
 * exactly "0" counts as success and returns a bare SUCCESS response. Any other code sends an
 * L2_999 error event, with the reply's message and detail as the API error fields, and returns a
 * FAILURE response carrying a localized try-again message.
 */
package com.linecorp.billing.google.api.internal

import com.android.billingclient.api.Purchase
import com.linecorp.billing.google.api.LineBillingResponseStatus
import com.linecorp.billing.google.api.LineBillingResponseStep
import dto.PurchaseValidateResponse
import logging.Logger as AppLogger
import nelo.NeloErrorEvent
import resources.BillingStrings.line_billing_google_try_again
import client.BillingResponse

private suspend fun LineBillingClientImpl.confirmForValidateOnSuccess(
    purchase: Purchase,
    lineBillingOrderId: String,
    resDto: PurchaseValidateResponse
): BillingResponse {
    // The code is compared as a string, so any other value, such as "00", counts as failure.
    if (resDto.code != "0") {
        neloDispatcher.sendLog(
            NeloErrorEvent(
                errorCode = "L2_999",
                errorMessage = "Subs validation confirm failed",
                apiErrorCode = resDto.message,
                apiErrorMessage = resDto.detail,
                purchase = purchase,
                orderId = lineBillingOrderId
            )
        )
    }

    // This uses the same test as the check above, so the error event is sent exactly when a
    // FAILURE response is returned.
    return when(resDto.code) {
        "0" -> {
            AppLogger.logInfo("validateSubscription success: $resDto")
            BillingResponse(
                step = LineBillingResponseStep.VALIDATE_SUBS,
                status = LineBillingResponseStatus.SUCCESS
            )
        }
        else -> {
            AppLogger.logError("validateSubscription fail: $resDto")
            // The detail embeds the whole reply's string form, so the caller sees what the server
            // sent.
            BillingResponse(
                step = LineBillingResponseStep.VALIDATE_SUBS,
                status = LineBillingResponseStatus.FAILURE,
                message = getLocalizedString(line_billing_google_try_again),
                detail = "validateSubscription failed: $resDto"
            )
        }
    }
}
