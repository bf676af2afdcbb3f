/*
 * Cancels a subscription inside a coroutine scope, then hands the resulting response to the
 * caller's listener on the main dispatcher.
 */
package com.linecorp.billing.google.api.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import client.BillingResponse
import subscription.SubscriptionInfo

private suspend fun LineBillingClientImpl.cancelSubscriptionAsync(
    subscriptionInfo: SubscriptionInfo,
    cancelResultListener: (BillingResponse) -> Unit
) = coroutineScope {
    val billingResponse = cancelSubscription(subscriptionInfo)

    // Only the listener call switches to the main dispatcher, while cancelSubscription runs in the
    // caller's context.
    withContext(Dispatchers.Main) {
        cancelResultListener.invoke(billingResponse)
    }
}
