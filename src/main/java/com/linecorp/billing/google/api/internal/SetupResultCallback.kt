/*
 * Bridges a billing setup callback to a suspended coroutine, resuming it with true only for an OK
 * response code; a null billing result gives false.
 */
package com.linecorp.billing.google.api.internal

import com.linecorp.billing.google.api.LineBillingSetupResult as BillingSetupResult
import com.android.billingclient.api.BillingClient
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class SetupResultCallback(private val continuation: CancellableContinuation<Boolean>) :
    (BillingSetupResult) -> Unit {
    override fun invoke(setupResult: BillingSetupResult) {
        // Ignores callbacks that arrive after the continuation was already resumed or cancelled.
        if (continuation.isActive) {
            continuation.resume(setupResult.billingResult?.responseCode == BillingClient.BillingResponseCode.OK)
        }
    }
}
