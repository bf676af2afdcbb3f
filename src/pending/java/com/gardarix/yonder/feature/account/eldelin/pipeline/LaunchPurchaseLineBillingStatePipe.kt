/*
 * Runs the coin purchase through line billing when the pipe data asks for it. It sends a launch
 * request to the UI, waits for the reply and maps any billing result to a CoinPurchaseException.
 * Non-refreshable failures cancel the pipe. Refreshable ones are stored on a copy of the pipe data
 * and passed on. With no failure, the data completes unchanged.
 */
package com.gardarix.yonder.feature.account.eldelin.pipeline

import com.gardarix.yonder.feature.account.eldelin.pipeline.CoinPurchaseException.BillingServiceException
import com.gardarix.yonder.feature.account.eldelin.pipeline.CoinPurchaseException.NetworkException
import com.gardarix.yonder.feature.account.eldelin.pipeline.CoinPurchaseException.NoOpException
import com.gardarix.yonder.feature.account.eldelin.pipeline.CoinPurchaseException.PlayStoreException
import com.gardarix.yonder.feature.account.eldelin.pipeline.CoinPurchaseException.RechargeRuntimeException
import com.gardarix.yonder.feature.common.pipeline.PipeData
import com.gardarix.yonder.feature.common.pipeline.StatePipe

internal class LaunchPurchaseLineBillingStatePipe(
    private val uiInteraction: UiInteraction
) : StatePipe<CoinPurchasePipeData>() {

    /**
     * The flag is inverted, so the pipe runs only when useLineBilling is true. The cast assumes
     * this pipe is only ever given CoinPurchasePipeData.
     */
    override fun needToSkip(pipeData: PipeData): Boolean = !(pipeData as CoinPurchasePipeData).useLineBilling

    override suspend fun processor(pipeData: CoinPurchasePipeData) {
        // Throws IllegalArgumentException when productId is null, which fails the pipe before any
        // request reaches the UI.
        val productDetails = requireNotNull(pipeData.productId)

        uiInteraction.sendRequest(PurchaseRequest.Launch(pipeData.coinItem.id, productDetails))
        // Suspends until the UI replies. A reply that is not a LineBilling response gives a null
        // result, and the pipe then completes as if the purchase succeeded.
        val purchaseResponse = uiInteraction.awaitResponse()
        val lineBillingPurchaseResult = if ((purchaseResponse as? PurchaseResponse.LineBilling) != null) {
            purchaseResponse.purchaseResult
        } else {
            null
        }
        val coinPurchaseException =
            lineBillingPurchaseResult?.toCoinPurchaseException(pipeData)

        if (coinPurchaseException is PlayStoreException ||
            coinPurchaseException is RechargeRuntimeException ||
            coinPurchaseException is NoOpException
        ) {
            cancelWithThrowable(coinPurchaseException)
        }

        // Refreshable failures are handed on to the next pipe instead of cancelling
        if (coinPurchaseException is NetworkException ||
            coinPurchaseException is BillingServiceException
        ) {
            mi.a_2.a.o("LineBilling")
            mi.a_2.a.l(
                "LaunchPurchaseLineBillingStatePipe::processor LineBillingPurchaseResult: $lineBillingPurchaseResult " +
                    "CoinPurchaseException: $coinPurchaseException"
            )
            complete(
                pipeData.copy(
                    refreshableException = coinPurchaseException as CoinPurchaseRefreshableException
                )
            )
        } else if (coinPurchaseException == null) {
            complete(pipeData)
        }
    }

    override fun onError() {}
}
