/*
 * Cancellation exception that carries the coin purchase data but passes no message to
 * PipeCancelException.
 */
package com.gardarix.yonder.domain.usecase.account.eldelin.pipeline

import app.eldelin.CoinPurchasePipeData
import com.gardarix.yonder.domain.usecase.common.pipeline.exception.PipeCancelException

class ReserveCoinSequenceNetworkException(pipeData: CoinPurchasePipeData) : PipeCancelException(pipeData)
