/*
 * Stand-in for the LINE billing SDK's setup result (the SDK's API types are not served): how the
 * connection to Play billing ended.
 */
package com.linecorp.billing.google.api

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

data class LineBillingSetupResult(
    val billingResult: BillingResult? = null,
    val version: String? = null,
    /** A Play answer other than OK means the billing service is not connected. */
    val code: LineBillingResponseStatus =
        if (billingResult == null || billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            LineBillingResponseStatus.SUCCESS
        } else {
            LineBillingResponseStatus.SERVICE_NOT_CONNECTED
        },
) {
    val status: LineBillingResponseStatus get() = code
}
