/*
 * Typed cancellation errors for the coin purchase pipeline. Each subclass wraps a billing result
 * and the pipe data, and passes the result's text on as the cancel message. Network and billing
 * service failures also implement CoinPurchaseRefreshableException. The launch pipe hands those
 * two on to the post-processing pipe instead of cancelling.
 */
package com.gardarix.yonder.feature.account.eldelin.pipeline

import com.gardarix.yonder.feature.common.pipeline.StatePipe
import linebilling.LineBillingPurchaseResult

/**
 * The private constructor allows only the nested subtypes declared here, so `is` checks over them
 * can cover every case.
 */
internal sealed class CoinPurchaseException private constructor(
    lineBillingPurchaseResult: LineBillingPurchaseResult,
    pipeData: CoinPurchasePipeData
) : StatePipe.PipeCancelException(pipeData, lineBillingPurchaseResult.toString()) {

    class NetworkException(
        lineBillingPurchaseResult: LineBillingPurchaseResult,
        pipeData: CoinPurchasePipeData
    ) : CoinPurchaseException(lineBillingPurchaseResult, pipeData), CoinPurchaseRefreshableException

    class BillingServiceException(
        lineBillingPurchaseResult: LineBillingPurchaseResult,
        pipeData: CoinPurchasePipeData
    ) : CoinPurchaseException(lineBillingPurchaseResult, pipeData), CoinPurchaseRefreshableException

    class PlayStoreException(
        lineBillingPurchaseResult: LineBillingPurchaseResult,
        pipeData: CoinPurchasePipeData
    ) : CoinPurchaseException(lineBillingPurchaseResult, pipeData)

    class RechargeRuntimeException(
        lineBillingPurchaseResult: LineBillingPurchaseResult, pipeData: CoinPurchasePipeData
    ) : CoinPurchaseException(lineBillingPurchaseResult, pipeData)

    /**
     * The launch pipe cancels on this subtype just as it does on the PlayStore and RechargeRuntime
     * failures.
     */
    class NoOpException(
        lineBillingPurchaseResult: LineBillingPurchaseResult, pipeData: CoinPurchasePipeData
    ) : CoinPurchaseException(lineBillingPurchaseResult, pipeData)
}
