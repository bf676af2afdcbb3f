/*
 * Passes a stored purchase result to its listener as is when invoke is called.
 */
package com.linecorp.billing.google.api.internal

import com.linecorp.billing.google.api.LineBillingPurchaseResult as BillingPurchaseResult

/**
 * 購入処理結果を通知します。
 */
internal class TossResultNotifier(
    private val listener: (BillingPurchaseResult) -> Unit,
    private val thisToss: BillingPurchaseResult,
) {

    fun invoke() {
        listener(thisToss)
    }
}
