/*
 * Asks the purchase use case to validate buying the given episode and passes the resulting
 * PaymentValidation on as the pipe's output. process only forwards the ids to
 * getPaymentValidation, which other callers can also use directly.
 */
package com.gardarix.yonder.domain.usecase.payment.pipeline.pipe

import com.gardarix.yonder.domain.model.getOrThrow
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe
import com.gardarix.yonder.domain.usecase.common.pipeline.PipeInput
import com.gardarix.yonder.domain.usecase.payment.PurchaseEpisodeUseCase
import payment.PaymentValidation

class PaymentValidationPipe(
    private val validationUseCase: PurchaseEpisodeUseCase,
) : Pipe<PaymentValidationPipe.Input, PaymentValidation> {

    data class Input(
        val titleId: Long,
        val episodeId: Long,
    ) : PipeInput

    override suspend fun process(input: Input): PaymentValidation {
        return getPaymentValidation(titleId = input.titleId, episodeId = input.episodeId)
    }

    suspend fun getPaymentValidation(titleId: Long, episodeId: Long): PaymentValidation {
        val validation = validationUseCase(PurchaseEpisodeUseCase.PurchaseParams(titleId, episodeId))
        // Failure surfaces through getOrThrow, and a result of another type fails the cast.
        return validation.getOrThrow() as PaymentValidation
    }
}
