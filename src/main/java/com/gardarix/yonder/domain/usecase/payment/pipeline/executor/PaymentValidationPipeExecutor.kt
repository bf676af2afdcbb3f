/*
 * Fetches the payment validation for the episode's title and episode ids and stores it in a copy
 * of the InfoData. The call is skipped when the episode is already available at server time, and
 * validation then keeps its earlier value.
 */
package com.gardarix.yonder.domain.usecase.payment.pipeline.executor

import com.gardarix.yonder.domain.usecase.common.ServerTimeUseCase
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.PaymentValidationPipe
import payment.InfoData

class PaymentValidationPipeExecutor(
    private val checker: ServerTimeUseCase,
    private val validationPipe: PaymentValidationPipe
) : Pipe<InfoData, InfoData> {

    override suspend fun process(input: InfoData): InfoData {
        if (input.isAvailableAt(checker.getServerTime(Unit))) return input

        val info = input.episodeInfo
        val validation = validationPipe.getPaymentValidation(info.titleId, info.episodeId)
        return input.copy(validation = validation)
    }
}
