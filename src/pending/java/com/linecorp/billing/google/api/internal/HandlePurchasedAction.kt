/*
 * Wraps a pending purchase as a no-argument action that, when invoked, passes its token, flag and
 * store purchase to impl.handlePurchaseToken.
 */
package com.linecorp.billing.google.api.internal

import com.android.billingclient.api.Purchase
import payload.PendingPurchase

internal class HandlePurchasedAction(
    private val impl: LineBillingClientImpl,
    private val dp: PendingPurchase,
    private val purchase: Purchase
) : Function0<Unit> {
    override fun invoke() {
        impl.handlePurchaseToken(dp.token, dp.flag, purchase)
    }
}
