/*
 * Logs the outcome of billing setup for the purchase refresh under the "LineBilling" tag: info on
 * success, and an error with the full result for any other status.
 */
package com.gardarix.yonder.initializer.observer

import logging.Logger as BillingLogs
import com.linecorp.billing.google.api.LineBillingResponseStatus
import com.linecorp.billing.google.api.LineBillingSetupResult

internal class RefreshPurchaseSetupResultListener(
    private val receiver: Any
) : (LineBillingSetupResult) -> Unit {
    override fun invoke(setupResult: LineBillingSetupResult) {
        with(receiver) {
            when (setupResult.status) {
                LineBillingResponseStatus.SUCCESS -> {
                    val log = BillingLogs
                    log.tag("LineBilling")
                    log.info("RefreshPurchaseWrapper::setupResultListener success setup")
                }
                else -> {
                    val log = BillingLogs
                    log.tag("LineBilling")
                    log.error("RefreshPurchaseWrapper::setupResultListener failed setup: setupResult: $setupResult")
                }
            }
        }
    }
}
