/*
 * Shows a coin purchase popup and acts on the user's choice: it buys the episode with coins, hands
 * off to the coin shop by throwing, or cancels. process passes the input to the presenter along
 * with a menu-config flow from configRepository. Only an UnlockConfirm choice reaches payment,
 * which runs the purchase use case and returns the validation for the requested episode. Dismissal
 * or any other choice throws PipeCancelException carrying the original input, so callers get
 * either a PaymentResult or an exception.
 */
package com.gardarix.yonder.domain.usecase.payment.pipeline.pipe

import app.model.FontColorReplaceData
import app.coin.api.HistoryPresenter
import com.gardarix.yonder.domain.model.common.PurchaseType
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.model.getOrThrow
import com.gardarix.yonder.domain.usecase.account.eldelin.pipeline.UnableEldeLinException
import com.gardarix.yonder.domain.usecase.common.DialogResult
import com.gardarix.yonder.domain.usecase.common.pipeline.NoPipeInput
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe
import com.gardarix.yonder.domain.usecase.common.pipeline.PipeInput
import com.gardarix.yonder.domain.usecase.common.pipeline.exception.PipeCancelException
import com.gardarix.yonder.domain.usecase.payment.PurchaseEpisodeUseCase
import com.gardarix.yonder.domain.usecase.payment.PurchaseUseCase
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import payment.PaymentResult
import payment.PaymentValidation
import payment.PaymentValidation.PurchaseBundle
import com.gardarix.yonder.domain.core.FlowUseCase

class CoinPaymentPipe(
    private val paymentUseCase: PurchaseUseCase,
    private val validationUseCase: PurchaseEpisodeUseCase,
    private val configRepository: FlowUseCase<Any, Any?>,
    private val presenter: HistoryPresenter,
) : Pipe<CoinPaymentPipe.Input, PaymentResult> {

    /**
     * Holds everything the popup displays; the coin counts and bundles are passed through to the
     * presenter unchanged.
     */
    data class Input(
        val titleId: Long,
        val episodeId: Long,
        val subtitle: String,
        val ownedCoinCount: Long,
        val needCoinCount: Long,
        val purchaseBundles: List<PurchaseBundle>,
        val purchasePopupTooltip: FontColorReplaceData?,
    ) : PipeInput

    override suspend fun process(input: Input): PaymentResult {
        // Suspends until the popup returns a DialogResult. The config flow keeps only emissions
        // whose data is present, so the popup never receives a null config.
        when (
            val result = presenter.showPurchasePopup(
                titleId = input.titleId,
                episodeId = input.episodeId,
                subtitle = input.subtitle,
                ownedCoinCount = input.ownedCoinCount,
                needCoinCount = input.needCoinCount,
                purchaseBundles = input.purchaseBundles,
                purchasePopupTooltip = input.purchasePopupTooltip,
                customMenuConfig = configRepository.createFlow(Unit).map { it.getDataOrNull() }.filterNotNull(),
            )
        ) {
            is DialogResult.Confirm -> {
                // A coin shop choice ends this pipe by throwing UnableEldeLinException with
                // NoPipeInput instead of returning a result, so the caller has to catch it.
                when (val pipeResult = result.data) {
                    is PaymentPipeResult.UnlockConfirm -> return payment(input.titleId, input.episodeId, pipeResult.bundleCount)
                    is PaymentPipeResult.EldeLinConfirm -> throw UnableEldeLinException(NoPipeInput.INSTANCE)
                    else -> throw PipeCancelException(input)
                }
            }

            else -> throw PipeCancelException(input)
        }
    }

    /**
     * Sends bundleCount as productCount with PurchaseType.COIN; for example, choosing 3 bundles
     * requests productCount 3.
     */
    private suspend fun payment(titleId: Long, episodeId: Long, bundleCount: Int): PaymentResult {
        // getOrThrow rethrows a failed purchase. If the returned list is empty or lacks this
        // episodeId, error() throws IllegalStateException naming the episode.
        return paymentUseCase(
            PurchaseUseCase.PurchaseParams(
                titleId = titleId,
                episodeId = episodeId,
                purchaseType = PurchaseType.COIN,
                productCount = bundleCount,
            ),
        ).getOrThrow().firstOrNull { validation ->
            validation.episodeId == episodeId
        } ?: error("episode purchase failed. episodeId: $episodeId")
    }

    /**
     * Stands apart from process. It unwraps the use case result and casts it, so a result of
     * another type throws ClassCastException.
     */
    suspend fun getPaymentValidation(): PaymentValidation {
        return validationUseCase(
            PurchaseEpisodeUseCase.PurchaseParams(
                0,
                0,
            ),
        ).getOrThrow() as PaymentValidation
    }
}
