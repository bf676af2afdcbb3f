/*
 * During setup, fetches every purchase through the client implementation and then processes that
 * set.
 */
package com.linecorp.billing.google.api.internal

import com.android.billingclient.api.Purchase

internal class PurchaseQueryOnSetup(private val impl: LineBillingClientImpl) {

    /**
     * セットアップ時に購入を照会して処理します。
     */
    suspend fun invoke() {
        val purchases: Set<Purchase> = impl.queryAllPurchases()
        impl.processPurchases(purchases)
    }
}
