/*
 * Turns a failed subscription validation-confirm request into a VALIDATE_SUBS billing response. It
 * logs the failure locally, reports an L2_999 error event tied to the purchase and order id, and
 * then builds the response from the failure.
 */
package com.linecorp.billing.google.api.internal

import com.android.billingclient.api.Purchase
import com.linecorp.billing.google.api.LineBillingResponseStep
import failure.ValidationFailure
import logging.Logger as AppLogger
import nelo.NeloErrorEvent
import client.BillingResponse

private suspend fun LineBillingClientImpl.confirmForValidateOnFailure(
    purchase: Purchase,
    lineBillingOrderId: String,
    fail: ValidationFailure
): BillingResponse {
    AppLogger.logError("validateSubscription fail: $fail")

    neloDispatcher.sendLog(
        NeloErrorEvent(
            errorCode = "L2_999",
            errorMessage = "Subs validation confirm request failed",
            purchase = purchase,
            orderId = lineBillingOrderId
        )
    )

    // Status and detail are copied unchanged from the failure, and only the message resource id is
    // resolved to localized text.
    return BillingResponse(
        step = LineBillingResponseStep.VALIDATE_SUBS,
        status = fail.status,
        message = getLocalizedString(fail.messageResId),
        detail = fail.detail
    )
}
