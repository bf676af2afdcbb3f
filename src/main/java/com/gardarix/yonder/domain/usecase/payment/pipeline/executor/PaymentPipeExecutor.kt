/*
 * Performs the purchase step once the episode is not already available at server time. It chooses
 * one of three payment pipes by the validation's current purchase type and stores that pipe's
 * result as the InfoData's paymentResult. The validation comes from an earlier step such as
 * PaymentValidationPipeExecutor, and DownloadPipeExecutor later reads paymentResult when it picks
 * the authority and expiry.
 */
package com.gardarix.yonder.domain.usecase.payment.pipeline.executor

import com.gardarix.yonder.domain.model.common.PurchaseType
import com.gardarix.yonder.domain.usecase.common.ServerTimeUseCase
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.CoinPaymentPipe
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.DailyUnlockPipe
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.PromotionPassPipe
import payment.InfoData

class PaymentPipeExecutor(
    private val checker: ServerTimeUseCase,
    private val dailyUnlockPipe: DailyUnlockPipe,
    private val promotionPassPipe: PromotionPassPipe,
    private val coinPaymentPipe: CoinPaymentPipe,
) : Pipe<InfoData, InfoData> {

    override suspend fun process(input: InfoData): InfoData {
        // An episode that is already available needs no payment, so the input passes through with
        // its paymentResult untouched.
        if (input.isAvailableAt(checker.getServerTime(Unit))) return input

        val info = input.episodeInfo
        // Daily unlock and voucher take rent days, while coin payment instead takes the owned and
        // needed coin counts plus bundle and tooltip data. Any other purchase type, or a null
        // validation, yields null.
        val paymentResult = input.validation?.let { validation ->
            when (validation.currentAvailablePurchaseType) {
                PurchaseType.DAILY_UNLOCK -> {
                    dailyUnlockPipe.process(
                        DailyUnlockPipe.Input(
                            subtitle = info.episodeLabel,
                            titleId = validation.titleId,
                            episodeId = validation.episodeId,
                            rentDays = validation.rentDays
                        )
                    )
                }

                PurchaseType.VOUCHER -> {
                    promotionPassPipe.process(
                        PromotionPassPipe.Input(
                            subtitle = info.episodeLabel,
                            titleId = validation.titleId,
                            episodeId = validation.episodeId,
                            rentDays = validation.rentDays
                        )
                    )
                }

                PurchaseType.COIN -> {
                    coinPaymentPipe.process(
                        CoinPaymentPipe.Input(
                            titleId = validation.titleId,
                            episodeId = validation.episodeId,
                            subtitle = info.episodeLabel,
                            ownedCoinCount = validation.ownCoinCount,
                            needCoinCount = validation.needCoinCount,
                            purchaseBundles = validation.purchaseBundleList,
                            purchasePopupTooltip = validation.purchasePopupTooltip
                        )
                    )
                }

                else -> null
            }
        }

        // copy keeps every other field, but a null result here replaces any earlier paymentResult.
        return input.copy(paymentResult = paymentResult)
    }
}
