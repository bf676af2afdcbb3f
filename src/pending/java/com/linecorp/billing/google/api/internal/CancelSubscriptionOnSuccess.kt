package com.linecorp.billing.google.api.internal

import dto.SubscriptionValidateResponse
import client.BillingResponse
import subscription.SubscriptionInfo

/**
 * Never returns normally: after logging the cancel result it always throws, so callers never
 * receive a BillingResponse from here.
 */
private suspend fun LineBillingClientImpl.cancelSubscriptionOnSuccess(
    subscriptionInfo: SubscriptionInfo,
    lineBillingOrderId: String,
    resDto: SubscriptionValidateResponse
): BillingResponse {
    // The purchase handed to the log call is always null, so this path ends in a NullPointerException
    neloDispatcher.sendCancelSubsResultLog(resDto, subscriptionInfo.purchase, lineBillingOrderId)
    throw NullPointerException()
}
