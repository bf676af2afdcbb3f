/*
 * Holds a purchase query result with its listener and passes the result on unchanged when invoke
 * is called.
 */
package com.linecorp.billing.google.api.internal

import com.android.billingclient.api.PurchasesResult

/**
 * queryPurchases()の結果を通知するタスクです。
 */
internal class QueryPurchasesResultNotifier(
    private val queryResultListener: (PurchasesResult) -> Unit,
    private val queryResult: PurchasesResult,
) {

    fun invoke() {
        queryResultListener(queryResult)
    }
}
