/*
 * Checks for in-app purchases still pending before a coin purchase goes on. If there are none, the
 * pipe data passes through unchanged. Otherwise it ends the billing connection and waits for the
 * UI. A timeout passes the data on as it is. A Purchased response with a result is checked by
 * CoinPurchaseValidator, and a failed check cancels the pipe. The data then moves on with
 * purchaseResult cleared.
 */
package com.gardarix.yonder.feature.account.eldelin.pipeline

import com.android.billingclient.api.m_2
import com.gardarix.yonder.feature.common.billing.BillingClientWrapper
import com.gardarix.yonder.feature.common.pipeline.StatePipe
import kotlinx.coroutines.withTimeoutOrNull

class PreProcessUnhandledPurchaseLineBillingStatePipe(
    private val billingClientWrapper: BillingClientWrapper,
    private val uiInteraction: UiInteraction,
) : StatePipe<CoinPurchasePipeData>() {

    override suspend fun process(pipeData: CoinPurchasePipeData) {
        val purchases: m_2 = billingClientWrapper.billingClient.queryPurchases("inapp")
        // An empty b means nothing is pending, so no connection is ended and no UI wait happens.
        if (purchases.b.isEmpty()) {
            complete(pipeData)
            return
        } else {
            /**
             * Ends the billing connection, then waits up to 10 seconds for the UI response.
             */
            billingClientWrapper.billingClient.endConnection()
            val finalUiResponse = withTimeoutOrNull(10_000L) { uiInteraction.awaitUiResponse() }
            // withTimeoutOrNull gives null after 10 seconds, and purchaseResult is then kept.
            if (finalUiResponse == null) {
                complete(pipeData)
                return
            } else if (finalUiResponse is UiResponse.Purchased) {
                finalUiResponse.result?.let { result ->
                    CoinPurchaseValidator.check(result, pipeData)?.let { throwable ->
                        cancelWithThrowable(throwable)
                    }
                }
            }

            // Other responses, and a Purchased response with a null result or a passing check,
            // reach this line.
            complete(pipeData.copy(purchaseResult = null))
        }
    }

    override fun onError() {}
}
