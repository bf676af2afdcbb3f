package com.linecorp.billing.google.api.internal

import com.android.billingclient.api.Purchase
import payload.ProfileParams

/**
 * Deferred call that passes the order id and the purchase to handlePurchaseToken, with a flag
 * taken from the profile values.
 */
internal class HandlePurchasedProfileAction(
    private val impl: LineBillingClientImpl,
    private val lineBillingOrderId: String,
    private val profileId: ProfileParams,
    private val purchase: Purchase
) : Function0<Unit> {
    override fun invoke() {
        val values = profileId.values
        // The flag is on only when the entry "c" is present and equals "t"
        impl.handlePurchaseToken(
            lineBillingOrderId,
            values.containsKey("c") &&
                    values["c"] == "t",
            purchase
        )
    }
}
