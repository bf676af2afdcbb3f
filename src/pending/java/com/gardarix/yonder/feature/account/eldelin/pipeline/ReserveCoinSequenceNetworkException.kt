/*
 * A pipe cancellation that carries the coin purchase data, used when coin reservation fails with
 * an IOException.
 */
package com.gardarix.yonder.feature.account.eldelin.pipeline

import com.gardarix.yonder.feature.common.pipeline.StatePipe

class ReserveCoinSequenceNetworkException(
    pipeData: CoinPurchasePipeData,
) : StatePipe.PipeCancelException(pipeData)
