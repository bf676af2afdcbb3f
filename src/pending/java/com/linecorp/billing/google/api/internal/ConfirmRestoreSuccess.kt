/*
 * Turns a restore validation reply into a RESTORE_CONFIRM result that is returned to the caller
 * rather than dispatched. Result code "0" gives SUCCESS, with the reply's receipt passed on as
 * products. Any other code gives FAILURE and also sends an L2_999 event with the reply's message
 * and flag.
 */
package com.linecorp.billing.google.api.internal

import com.linecorp.billing.google.api.LineBillingResponseStatus
import com.linecorp.billing.google.api.LineBillingResponseStep
import dto.RestoreValidateResponse
import logging.Logger as AppLogger
import nelo.NeloErrorEvent
import res.BillingStrings
import client.BillingRestoreResult

internal fun confirmRestoreSuccess(
    impl: LineBillingClientImpl,
    lineBillingOrderId: String,
    resDto: RestoreValidateResponse
): BillingRestoreResult {
    val result = resDto.resultCode
    // This event shares L2_999 with confirmRestoreFailure; only the message text and the reply's
    // fields tell the two apart.
    if (result != "0") {
        impl.neloDispatcher.sendLog(
            NeloErrorEvent(
                "L2_999",
                "Restore confirm failed",
                resDto.resultMessage,
                resDto.resultFlag,
                purchaseId = lineBillingOrderId
            )
        )
    }
    return if (result == "0") {
        AppLogger.debug("confirmRestore success: $resDto")
        BillingRestoreResult(
            LineBillingResponseStep.RESTORE_CONFIRM,
            LineBillingResponseStatus.SUCCESS,
            resource = impl.getLocalizedString(BillingStrings.line_billing_google_restore_success),
            products = resDto.receipt
        )
    } else {
        AppLogger.error("confirmRestore failed: $resDto")
        BillingRestoreResult(
            LineBillingResponseStep.RESTORE_CONFIRM,
            LineBillingResponseStatus.FAILURE,
            resource = impl.getLocalizedString(BillingStrings.line_billing_google_restore_fail),
            debugMessage = "Restore confirmation failed: $resDto"
        )
    }
}
