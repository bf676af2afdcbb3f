/*
 * Builds the RESTORE_CONFIRM result for a restore confirmation request that failed, after writing
 * it to the error log and sending an L2_999 event with the order id. The status, message resource
 * and debug text all come from the ValidationFailure.
 */
package com.linecorp.billing.google.api.internal

import com.linecorp.billing.google.api.LineBillingResponseStep
import logging.Logger as AppLogger
import nelo.NeloErrorEvent
import response.ValidationFailure
import client.BillingRestoreResult

internal fun confirmRestoreFailure(
    impl: LineBillingClientImpl,
    lineBillingOrderId: String,
    it: ValidationFailure
): BillingRestoreResult {
    AppLogger.error("confirmRestore failed: $it")
    impl.neloDispatcher.sendLog(
        NeloErrorEvent(
            "L2_999",
            "Restore confirm request failed",
            purchaseId = lineBillingOrderId
        )
    )
    return BillingRestoreResult(
        LineBillingResponseStep.RESTORE_CONFIRM,
        it.status,
        resource = impl.getLocalizedString(it.errorRes),
        debugMessage = it.debugMessage
    )
}
