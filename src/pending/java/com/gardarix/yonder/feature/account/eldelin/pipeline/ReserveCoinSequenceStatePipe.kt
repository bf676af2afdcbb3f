/*
 * Reserves coins for the product and adds the reservation id to the pipe data. The step runs only
 * when reserved is true. Any failure cancels the pipe. An IOException becomes
 * ReserveCoinSequenceNetworkException, and other errors are passed on unchanged after calls on
 * a_2.a.
 */
package com.gardarix.yonder.feature.account.eldelin.pipeline

import com.gardarix.yonder.domain.usecase.account.eldelin.ReserveCoinUseCase
import com.gardarix.yonder.feature.common.pipeline.PipeData
import com.gardarix.yonder.feature.common.pipeline.StatePipe
import extensions.unwrap
import mi.a_2
import reservation.ReserveCoinResponse
import java.io.IOException

class ReserveCoinSequenceStatePipe(
    private val reserveCoinUseCase: ReserveCoinUseCase,
) : StatePipe<CoinPurchasePipeData>() {

    override fun needToSkip(pipeData: PipeData): Boolean =
        !(pipeData as CoinPurchasePipeData).reserved

    override suspend fun process(pipeData: CoinPurchasePipeData) {
        // Exceptions from the use case call and from unwrap both end up in coinReservation as a
        // failure.
        val coinReservation: Result<ReserveCoinResponse> = runCatching {
            reserveCoinUseCase.execute(pipeData.pipeData.productId).unwrap<ReserveCoinResponse>()
        }

        coinReservation.onFailure { throwable ->
            val t: Throwable = if (throwable is IOException) ReserveCoinSequenceNetworkException(pipeData) else
                throwable.apply {
                    a_2.a.o("LineBilling")
                    a_2.a.c("ReserveCoinSequenceStatePipe::processor CoinPurchasePipeData: $pipeData")
                }
            cancelWithThrowable(t)
        }

        // This runs only on success, so the copy keeps every other field and sets reservationId.
        coinReservation.onSuccess { reserveCoinResponse ->
            complete(
                pipeData.copy(
                    reservationId = reserveCoinResponse.reservationId,
                )
            )
        }
    }

    override fun onError() {}
}
