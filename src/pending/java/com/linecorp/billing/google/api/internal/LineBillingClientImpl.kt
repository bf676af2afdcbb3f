package com.linecorp.billing.google.api.internal

import validation.BillingResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LineBillingClientImpl {
    private suspend fun validateSubscriptionAsync(productIds: Set<String>, validateResultListener: (BillingResponse) -> Unit) {
        val response = reconcilePurchases(productIds)
        // The listener always runs on the main dispatcher; reconcilePurchases runs in the caller's
        // context.
        withContext(Dispatchers.Main) { validateResultListener(response) }
    }
}
