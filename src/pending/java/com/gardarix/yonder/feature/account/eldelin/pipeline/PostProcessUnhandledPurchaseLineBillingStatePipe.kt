/*
 * Handles a refreshable failure left by the launch pipe. It asks the UI to confirm, and on
 * confirmation the billing wrapper processes the unhandled purchase. It then waits for a second UI
 * response that carries the billing result. A decline, any other reply or a billing failure
 * cancels the pipe; otherwise the data passes on unchanged.
 */
package com.gardarix.yonder.feature.account.eldelin.pipeline

import com.gardarix.yonder.feature.common.billing.BillingClientWrapper
import com.gardarix.yonder.feature.common.pipeline.PipeData
import com.gardarix.yonder.feature.common.pipeline.StatePipe

internal class PostProcessUnhandledPurchaseLineBillingStatePipe(
    private val uiInteraction: UiInteraction,
    private val billingClientWrapper: BillingClientWrapper
) : StatePipe<CoinPurchasePipeData>() {

    /**
     * Runs only when the previous pipe recorded a refreshable failure.
     */
    override fun needToSkip(pipeData: PipeData): Boolean =
        (pipeData as CoinPurchasePipeData).refreshableException == null

    override suspend fun processor(pipeData: CoinPurchasePipeData) {
        val sku = requireNotNull(pipeData.refreshableException)

        uiInteraction.sendRequest(PurchaseRequest.Unhandled(sku))
        // Anything but a confirmed answer from the user cancels the pipe
        when (val purchaseResponse = uiInteraction.awaitResponse()) {
                is PurchaseResponse.Unhandled -> {
                    if (purchaseResponse.confirmed) {
                        billingClientWrapper.handleUnhandledPurchase()
                    } else {
                        cancelWithThrowable(StatePipe.PipeCancelException(pipeData, "User canceled request"))
                    }
                }
                else -> cancelWithThrowable(StatePipe.PipeCancelException(pipeData, "User canceled request"))
            }
        // A second response is awaited after the confirmation exchange. If the reply is not
        // LineBilling, no exception is produced and the pipe completes.
        val purchaseResponse = uiInteraction.awaitResponse()
        val lineBillingPurchaseResult = if ((purchaseResponse as? PurchaseResponse.LineBilling) != null) {
            purchaseResponse.purchaseResult
        } else {
            null
        }
        val coinPurchaseException = lineBillingPurchaseResult?.toCoinPurchaseException(pipeData)
        // Unlike the launch pipe, this one cancels on every failure, including refreshable ones.
        if (coinPurchaseException != null) {
            cancelWithThrowable(coinPurchaseException)
        }

        complete(pipeData)
    }

    override fun onError() {}
}
