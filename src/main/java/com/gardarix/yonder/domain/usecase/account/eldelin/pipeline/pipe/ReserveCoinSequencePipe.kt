/*
 * Reserves a billing sequence for the coin tier's ticket and passes it on as the order id, copying
 * every other field of the input into a new CoinPurchasePipeData.
 */
package com.gardarix.yonder.domain.usecase.account.eldelin.pipeline.pipe

import app.eldelin.CoinPurchasePipeData
import app.paging.LogWriter
import com.gardarix.yonder.domain.model.getOrThrow
import com.gardarix.yonder.domain.usecase.account.eldelin.ReserveCoinSequenceUseCase
import com.gardarix.yonder.domain.usecase.account.eldelin.pipeline.ReserveCoinSequenceNetworkException
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe
import java.io.IOException

class ReserveCoinSequencePipe(
    private val useCase: ReserveCoinSequenceUseCase,
) : Pipe<CoinPurchasePipeData, CoinPurchasePipeData> {
    /**
     * Must be set before process meets a non-I/O failure, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logger: LogWriter

    override suspend fun process(input: CoinPurchasePipeData): CoinPurchasePipeData {
        // When no purchase is to be processed, the reservation is skipped and the same input is
        // returned.
        if (input.processPurchase.not()) return input
        val sequence = try {
            useCase(input.coinTier.coinTicketId).getOrThrow().billingReserveSeq
        } catch (throwable: Throwable) {
            // I/O failures become a network exception carrying the input, while all others are
            // logged and rethrown as they are.
            val exception = if (throwable is IOException) {
                ReserveCoinSequenceNetworkException(input)
            } else {
                logger.logWarning("LineBilling>>ReserveCoinSequenceStatePipe::processor CoinPurchasePipeData: $input")
                throwable
            }
            throw exception
        }
        return CoinPurchasePipeData(
            coinTier = input.coinTier,
            isSpecialCoin = input.isSpecialCoin,
            totalIssueCount = input.totalIssueCount,
            currentUserCoin = input.currentUserCoin,
            insufficientCoin = input.insufficientCoin,
            orderId = sequence,
            processPurchase = input.processPurchase,
            refreshableException = input.refreshableException,
        )
    }
}
