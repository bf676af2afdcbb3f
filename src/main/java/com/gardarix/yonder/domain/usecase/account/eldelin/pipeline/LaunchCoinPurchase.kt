/*
 * Runs the store step of the coin purchase pipeline. Unless the pipe data asks for a purchase, it
 * is skipped. Otherwise it calls the presenter with the tier's ticket id and the reserved order
 * id, then turns the returned status into either the same pipe data or an exception. Every
 * exception carries the pipe data, so a handler still has the purchase it belongs to.
 */
package com.gardarix.yonder.domain.usecase.account.eldelin.pipeline

import app.eldelin.CoinPurchasePipeData
import com.gardarix.yonder.domain.usecase.account.eldelin.PurchaseResponseStatus
import com.gardarix.yonder.domain.usecase.common.pipeline.exception.PipeCancelException
import presenter.CoinPurchasePresenter

/**
 * The purchase stage: buys the tier's product in the store under the order the server reserved.
 * Anything but a completed purchase cancels the pipeline with the failure the coin shop shows.
 */
suspend fun launchCoinPurchase(presenter: CoinPurchasePresenter, pipeData: CoinPurchasePipeData): CoinPurchasePipeData {
    // With processPurchase false the stage never contacts the store.
    if (!pipeData.processPurchase) return pipeData
    // requireNotNull throws IllegalArgumentException when no order id is set, before the store is
    // opened.
    val result = presenter.launchPurchase(pipeData.coinTier.coinTicketId, requireNotNull(pipeData.orderId))
    val message = result.message
    // Success returns from inside the when, so throw is reached only for failures. Network and
    // server errors map to NetworkException, a disconnected service to BillingServiceException, a
    // missing order id and internal or unspecified errors to RechargeRuntimeException, and any
    // other status to PlayStoreException.
    throw when (result.lineBillingResponseStatus) {
        PurchaseResponseStatus.Success -> return pipeData
        PurchaseResponseStatus.NetworkError,
        PurchaseResponseStatus.ServerError -> CoinPurchaseException.NetworkException(pipeData, message)
        PurchaseResponseStatus.ServiceNotConnected -> CoinPurchaseException.BillingServiceException(pipeData, message)
        // A user cancel uses the pipeline's own cancel exception with a fixed text instead of the
        // store message.
        PurchaseResponseStatus.UserCanceled -> PipeCancelException(pipeData, "User canceled request")
        PurchaseResponseStatus.NoOrderId,
        PurchaseResponseStatus.InternalError,
        PurchaseResponseStatus.Unspecified -> CoinPurchaseException.RechargeRuntimeException(pipeData, message)
        else -> CoinPurchaseException.PlayStoreException(pipeData, message)
    }
}
