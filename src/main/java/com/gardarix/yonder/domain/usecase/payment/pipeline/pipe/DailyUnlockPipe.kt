/*
 * Asks the user to confirm a daily free rental of an episode and, only on confirmation, buys it as
 * a DAILY_UNLOCK purchase. process shows the dialog first, and any other result throws
 * PipeCancelException so later pipeline steps don't run. payment builds the purchase parameters
 * from the same Input and returns the result for the requested episode.
 */
package com.gardarix.yonder.domain.usecase.payment.pipeline.pipe

import app.coin.api.HistoryPresenter
import com.gardarix.yonder.domain.core.SuspendableUseCase
import com.gardarix.yonder.domain.model.common.PurchaseType
import com.gardarix.yonder.domain.model.getOrThrow
import com.gardarix.yonder.domain.usecase.common.DialogResult
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe
import com.gardarix.yonder.domain.usecase.common.pipeline.PipeInput as PipeInputBase
import com.gardarix.yonder.domain.usecase.common.pipeline.exception.PipeCancelException
import com.gardarix.yonder.domain.usecase.payment.PurchaseUseCase
import payment.PaymentResult as Payment

/**
 * 일일 무료 대여를 확인받은 뒤 회차를 구매하는 파이프입니다.
 */
class DailyUnlockPipe(
    private val paymentUseCase: PurchaseUseCase,
    private val presenter: HistoryPresenter,
) : Pipe<DailyUnlockPipe.Input, Payment> {
    //<editor-fold desc="# Override">
    override suspend fun process(data: Input): Payment = with(data) {
        // Only DialogResult.Confirm leads to payment; every other result cancels.
        when (presenter.showDailyUnlockDialog(titleId, episodeId, subtitle, rentDays)) {
            is DialogResult.Confirm -> payment(data)
            else -> throw PipeCancelException(data) // 사용자가 취소를 누르면 PipeCancelException 발생 (pipeline 동작 중단, 그 이후 동작 미실행)
        }
    }
    //</editor-fold>

    data class Input(
        val titleId: Long,
        val episodeId: Long,
        val subtitle: String,
        val rentDays: Int,
    ) : PipeInputBase

    /**
     * getOrThrow turns a failed purchase into an exception, and the use case returns a collection
     * from which the matching episode is picked.
     */
    private suspend fun payment(data: Input): Payment {
        val params = PurchaseUseCase.PurchaseParams(
            titleId = data.titleId,
            episodeId = data.episodeId,
            purchaseType = PurchaseType.DAILY_UNLOCK,
            0,
        )

        // 일일 무료 대여 실행
        val payments = paymentUseCase(params).getOrThrow()

        // If no returned payment matches, error throws IllegalStateException instead of returning
        // null.
        return payments.find { it.episodeId == data.episodeId }
            ?: error("episode purchase failed. episodeId: ${data.episodeId}")
    }
}
