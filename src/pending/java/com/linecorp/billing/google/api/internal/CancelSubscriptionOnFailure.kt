package com.linecorp.billing.google.api.internal

import failure.ValidationFailure
import logging.Logger as AppLogger
import client.BillingResponse
import subscription.SubscriptionInfo

/**
 * Logs the failure before the log dispatch, so the failure text is recorded even though this
 * function always throws instead of returning.
 */
private suspend fun LineBillingClientImpl.cancelSubscriptionOnFailure(
    subscriptionInfo: SubscriptionInfo,
    lineBillingOrderId: String,
    fail: ValidationFailure
): BillingResponse {
    AppLogger.logError("cancelSubscription fail: $fail")

    // The purchase handed to the log call is always null, so this path ends in a NullPointerException
    neloDispatcher.sendCancelSubsRequestFailLog(subscriptionInfo.purchase, lineBillingOrderId)
    throw NullPointerException()
}
