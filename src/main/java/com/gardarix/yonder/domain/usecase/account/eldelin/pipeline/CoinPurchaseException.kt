/*
 * Sealed hierarchy of coin purchase failures, each passing its pipeline data and message up to
 * PipeCancelException, so a when over these types can cover every subclass.
 */
package com.gardarix.yonder.domain.usecase.account.eldelin.pipeline

import app.eldelin.CoinPurchasePipeData
import com.gardarix.yonder.domain.usecase.common.pipeline.exception.PipeCancelException
import app.error.RefreshableException

/**
 * Five subclasses, each with the same constructor shape of pipeline data plus message.
 */
sealed class CoinPurchaseException(
    pipeData: CoinPurchasePipeData,
    errorMessage: String
) : PipeCancelException(pipeData, errorMessage) {
    class NoOpException(
        pipeData: CoinPurchasePipeData,
        errorMessage: String
    ) : CoinPurchaseException(pipeData, errorMessage)

    /**
     * Network and billing-service failures implement RefreshableException, which sets them apart
     * from the others.
     */
    class NetworkException(
        pipeData: CoinPurchasePipeData,
        errorMessage: String
    ) : CoinPurchaseException(pipeData, errorMessage), RefreshableException

    /**
     * Like PlayStoreException and NoOpException, this one does not implement RefreshableException.
     */
    class RechargeRuntimeException(
        pipeData: CoinPurchasePipeData,
        errorMessage: String
    ) : CoinPurchaseException(pipeData, errorMessage)

    class PlayStoreException(
        pipeData: CoinPurchasePipeData,
        errorMessage: String
    ) : CoinPurchaseException(pipeData, errorMessage)

    class BillingServiceException(
        pipeData: CoinPurchasePipeData,
        errorMessage: String
    ) : CoinPurchaseException(pipeData, errorMessage), RefreshableException
}
