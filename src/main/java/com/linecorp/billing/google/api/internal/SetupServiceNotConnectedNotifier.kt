/*
 * Reports a failed setup by sending the listener a new result whose code is SERVICE_NOT_CONNECTED
 * and whose version comes from the given result.
 */
package com.linecorp.billing.google.api.internal

import com.linecorp.billing.google.api.LineBillingResponseStatus
import com.linecorp.billing.google.api.LineBillingSetupResult as BillingSetupResult

/**
 * セットアップ失敗結果を通知します。
 */
internal class SetupServiceNotConnectedNotifier(
    private val setupResultListener: (BillingSetupResult) -> (Unit),
    private val setupResult: BillingSetupResult,
) {
    fun invoke() {
        // Apart from version, the fields of setupResult are not passed on.
        setupResultListener(
            BillingSetupResult(
                code = LineBillingResponseStatus.SERVICE_NOT_CONNECTED,
                version = setupResult.version,
            )
        )
    }
}
