/*
 * Runs a voucher purchase for one episode after the user confirms a dialog built from the input's
 * title, episode, subtitle and rent days. process shows the dialog first and throws
 * PipeCancelException carrying the input on any result other than Confirm, so no purchase is
 * attempted; only after confirmation does payment call PurchaseUseCase.
 */
package com.gardarix.yonder.domain.usecase.payment.pipeline.pipe

import com.gardarix.yonder.domain.model.common.PurchaseType
import com.gardarix.yonder.domain.model.getOrThrow
import com.gardarix.yonder.domain.usecase.common.DialogResult
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe
import com.gardarix.yonder.domain.usecase.common.pipeline.PipeInput
import com.gardarix.yonder.domain.usecase.common.pipeline.exception.PipeCancelException
import com.gardarix.yonder.domain.usecase.payment.PurchaseUseCase
import payment.PaymentResult
import app.coin.api.HistoryPresenter

class PromotionPassPipe(
    private val paymentUseCase: PurchaseUseCase,
    private val presenter: HistoryPresenter,
) : Pipe<PromotionPassPipe.Input, PaymentResult> {
    data class Input(
        val titleId: Long,
        val episodeId: Long,
        val subtitle: String,
        val rentDays: Int,
    ) : PipeInput

    override suspend fun process(input: Input): PaymentResult {
        if (presenter.showConfirmDialog(input.titleId, input.episodeId, input.subtitle, input.rentDays) !is DialogResult.Confirm) {
            throw PipeCancelException(input)
        }
        return payment(input)
    }

    private suspend fun payment(input: Input): PaymentResult {
        // Picks the purchased entry that belongs to the requested episode.
        return paymentUseCase(
            PurchaseUseCase.PurchaseParams(
                titleId = input.titleId,
                episodeId = input.episodeId,
                purchaseType = PurchaseType.VOUCHER,
                0,
            ),
        ).getOrThrow().firstOrNull {
            // If the returned entries hold none for this episodeId, including an empty list, error
            // throws IllegalStateException naming the episode.
            it.episodeId == input.episodeId
        } ?: error("episode purchase failed. episodeId: ${input.episodeId}")
    }
}
