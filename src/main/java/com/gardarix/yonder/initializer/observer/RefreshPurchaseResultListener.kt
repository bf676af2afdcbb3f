/*
 * Handles the outcome of a purchase refresh from the LINE billing library under the "LineBilling"
 * tag. It logs one info line when the confirm step succeeded, and one error line with the full
 * result otherwise.
 */
package com.gardarix.yonder.initializer.observer

import logging.Logger as BillingLogs
import com.linecorp.billing.google.api.LineBillingPurchaseResult
import com.linecorp.billing.google.api.LineBillingResponseStatus
import com.linecorp.billing.google.api.LineBillingResponseStep

internal class RefreshPurchaseResultListener(
    private val receiver: Any
) : (LineBillingPurchaseResult) -> Unit {
    override fun invoke(purchaseResult: LineBillingPurchaseResult) {
        with(receiver) {
            when {
                // Success needs both the PURCHASE_CONFIRM step and SUCCESS status; a SUCCESS at
                // any other step still goes to the error branch.
                purchaseResult.step == LineBillingResponseStep.PURCHASE_CONFIRM && purchaseResult.status == LineBillingResponseStatus.SUCCESS -> {
                    val log = BillingLogs
                    log.tag("LineBilling")
                    log.info("RefreshPurchaseWrapper::purchaseResultListener success to refresh purchase")
                }
                else -> {
                    val log = BillingLogs
                    log.tag("LineBilling")
                    log.error("RefreshPurchaseWrapper::purchaseResultListener failed to refresh purchase: $purchaseResult")
                }
            }
        }
    }
}
