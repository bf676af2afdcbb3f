/*
 * Stand-in for the LINE billing SDK's purchase result (the SDK's API types are not served): what a
 * purchase or a purchase refresh ended with. Nothing here is ever paid unless Play says so.
 */
package com.linecorp.billing.google.api

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

data class LineBillingPurchaseResult(
    val step: LineBillingResponseStep,
    val status: LineBillingResponseStatus,
    val toastMessage: String = "",
    val message: String = "",
    val billingResult: BillingResult? = null,
    val purchases: List<Purchase> = emptyList(),
) {
    /** The status as the coin shop shows it. */
    val uiEventState: LineBillingResponseStatus get() = status
}
