/*
 * Looks up the episode's purchase status. If any right is recorded, it shows the user the purchase
 * history with the right's start date and waits for an answer. Anything other than a confirmation
 * stops the pipeline with PipeCancelException. With RightType.NONE, process returns without
 * showing anything.
 */
package com.gardarix.yonder.domain.usecase.payment.pipeline.pipe

import com.gardarix.yonder.domain.model.common.RightType
import com.gardarix.yonder.domain.model.getOrThrow
import com.gardarix.yonder.domain.usecase.common.DialogResult
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe
import com.gardarix.yonder.domain.usecase.common.pipeline.PipeInput
import com.gardarix.yonder.domain.usecase.common.pipeline.exception.PipeCancelException
import com.gardarix.yonder.domain.usecase.payment.PaymentStatusUseCase
import java.text.SimpleDateFormat
import java.util.Locale
import app.model.EpisodeId
import app.model.EpisodeUserRight
import app.coin.api.HistoryPresenter

class PaymentHistoryCheckPipe(
    private val paymentHistoryUseCase: PaymentStatusUseCase,
    private val presenter: HistoryPresenter,
) : Pipe<PaymentHistoryCheckPipe.Input, Unit> {

    data class Input(
        val titleId: Long,
        val episodeId: Long,
        val subtitle: String,
        val userRight: EpisodeUserRight,
    ) : PipeInput

    override suspend fun process(input: Input) {
        val history = getPurchaseHistory(input)

        if (history.rightType != RightType.NONE) {
            // The pattern gives an abbreviated month, an unpadded day and a four-digit year in the
            // device's default locale. A null start date falls back to 0 milliseconds, the epoch.
            val dateString = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(history.startDate ?: 0L)
            val dialogResult = presenter.showPurchaseHistory(input.titleId, input.episodeId, input.subtitle, dateString)
            // A dismissal or any other non-Confirm result counts as a cancel.
            if (dialogResult !is DialogResult.Confirm) {
                throw PipeCancelException(input)
            }
        }
    }

    private suspend fun getPurchaseHistory(input: Input): EpisodeUserRight {
        val history = paymentHistoryUseCase(EpisodeId(input.episodeId))
        // A result that isn't an EpisodeUserRight fails the cast with a ClassCastException.
        return history.getOrThrow() as EpisodeUserRight
    }
}
