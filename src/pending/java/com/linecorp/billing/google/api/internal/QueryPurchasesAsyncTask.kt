/*
 * Queries purchases of one product type, reports a failed billing result, and then delivers the
 * result to the listener on the main thread.
 */
package com.linecorp.billing.google.api.internal

import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * queryPurchases() を実行して結果を通知します
 */
internal class QueryPurchasesAsyncTask(
    private val impl: LineBillingClientImpl,
    private val productType: String,
    private val queryResultListener: (PurchasesResult) -> (Unit),
) {

    suspend fun invoke() {
        val queryParams = QueryPurchasesParams.newBuilder()
        val queryParamsWithProduct = queryParams.setProductType(productType)
        val result = impl.billingClient.queryPurchasesAsync(queryParamsWithProduct.build())
        // This runs for every result, before the listener is notified, and the code and message
        // mark this query.
        impl.neloDispatcher.reportError(
            result.billingResult,
            "L1_004", "queryPurchases() failed"
        )
        // Switch to main thread and notify the query result
        impl.scope.launch(Dispatchers.Main) {
            // launch does not wait for the listener, so invoke can return before the listener has
            // run.
            QueryPurchasesResultNotifier(queryResultListener, result).invoke()
        }
    }
}
