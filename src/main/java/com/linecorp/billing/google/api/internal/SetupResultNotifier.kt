/*
 * Reports setup to a listener through a newly built result object.
 */
package com.linecorp.billing.google.api.internal

import com.linecorp.billing.google.api.LineBillingSetupResult as BillingSetupResult

/**
 * セットアップ結果を通知します。
 */
internal class SetupResultNotifier(
    private val setupResultListener: (BillingSetupResult) -> (Unit),
    private val setupResult: BillingSetupResult,
) {
    fun invoke() {
        // Only version is copied, so every other field of setupResult is left at the constructor's
        // defaults.
        setupResultListener(
            BillingSetupResult(
                version = setupResult.version
            )
        )
    }
}
