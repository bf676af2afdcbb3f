/*
 * Restores purchases for one order id and passes the outcome to the listener on the main thread.
 */
package com.linecorp.billing.google.api.internal

import model.RestoreResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * リストアを開始します
 */
internal class RestorePurchasesAsyncTask(
    private val impl: LineBillingClientImpl,
    private val lineBillingOrderId: String,
    private val restoreResultListener: (RestoreResult) -> (Unit),
) {

    suspend fun invoke() {
        val result = impl.restorePurchases(
            lineBillingOrderId = lineBillingOrderId
        )
        // withContext suspends until the listener returns, so invoke ends only after notification,
        // unlike the launch in QueryPurchasesAsyncTask.
        withContext(Dispatchers.Main) {
            RestoreResultNotifier(
                restoreResultListener = restoreResultListener,
                result = result
            ).invoke()
        }
    }
}
