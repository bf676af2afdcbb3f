/*
 * Runs the coin purchase step of the registration pipeline over a shared UiInteraction channel.
 * process sends a validation dialog request and waits for its outcome. A confirmed choice either
 * opens the shop, refetches validation and starts again, or pays with coins and completes with the
 * matching download rights. Each send is followed by one receive, so requests and replies stay
 * paired in order.
 */
package com.gardarix.yonder.feature.payment.pipeline.pipe

import bd.PaymentValidationUseCase
import bd.PurchaseUseCase
import com.gardarix.yonder.domain.model.common.PurchaseType
import com.gardarix.yonder.feature.common.dialog.DialogResult
import com.gardarix.yonder.feature.common.pipeline.ConfigurationChangedCancelException
import com.gardarix.yonder.feature.common.pipeline.PipeData
import com.gardarix.yonder.feature.common.pipeline.StatePipe
import df.DeviceRegistrationState
import df.DialogChoice
import df.DialogRequest
import df.PaymentResult
import df.UiInteraction
import jb.DownloadRights
import jb.PurchaseValidation
import s3.ResponseExtractor
import xc.DeviceIdProvider

/**
 * coin payment pipe
 */
internal class CoinPaymentStatePipe(
    /**
     * ui interaction channels
     */
    private val uiInteraction: UiInteraction,

    /**
     * payment use case with coin
     */
    private val purchaseUseCase: PurchaseUseCase,

    /**
     * payment validation use case
     */
    private val validationUseCase: PaymentValidationUseCase,

    /**
     * user right checker
     */
    private val userRightChecker: DeviceIdProvider
) : StatePipe<DeviceRegistrationState>() {

    /**
     * Returns false, so the pipe runs, only when the user right check fails and the validation is
     * a COIN purchase; for example, an invalid right with COIN validation gives false, and a valid
     * right gives true.
     */
    override fun needToSkip(data: PipeData): Boolean {
        data as DeviceRegistrationState
        if (!data.isUserRightValid(userRightChecker.hasRight())) {
            // An invalid right needs a validation; a null one makes requireNotNull throw
            // IllegalArgumentException.
            val validation = requireNotNull(data.purchaseDetails.validation) {
                "validation should not be null when user right is not valid"
            }
            return validation.purchaseType != PurchaseType.COIN
        }
        return true
    }

    /**
     * Queries validation for the item's title and episode and unwraps the reply with
     * ResponseExtractor.extract.
     */
    private suspend fun getPaymentValidation(
        purchaseDetails: DeviceRegistrationState.PurchaseDetails
    ): PurchaseValidation {
        return PaymentValidationUseCase.Request(
            titleId = purchaseDetails.item.titleNo,
            episodeId = purchaseDetails.item.episodeId
        )
            .let { validationUseCase.execute(it) }
            .let(ResponseExtractor::extract)
    }

    /**
     * Sends a wait event with the given time and reads the next reply; any reply other than
     * ShopResult makes error throw IllegalStateException.
     */
    private suspend fun launchEldeLin(waitTime: Long): PaymentResult.ShopResult {
        uiInteraction.send(DialogRequest.WaitEvent(waitTime))

        val result = uiInteraction.receive() as? PaymentResult.ShopResult
            ?: return error("Required value was null.")

        return result
    }

    /**
     * Buys with the given coin amount and keeps the rights whose episodeId matches the requested
     * episode; if none match, it throws IllegalStateException naming that episode.
     */
    private suspend fun payment(
        purchaseDetails: DeviceRegistrationState.PurchaseDetails,
        amount: Int
    ): DownloadRights {
        return PurchaseUseCase.Request(
            purchaseDetails.item.titleNo,
            purchaseDetails.item.episodeId,
            PurchaseType.COIN,
            amount
        ).let { purchaseUseCase.execute(it) }
            .let(ResponseExtractor::extract)
            .find { it.episodeId == purchaseDetails.item.episodeId }
            ?: error("episode purchase failed. episodeId: ${purchaseDetails.item.episodeId}")
    }

    /**
     * Validation must be non-null, and the reply is cast to DialogOutcome, so any other reply type
     * throws ClassCastException.
     */
    private suspend fun showCoinPaymentDialog(
        purchaseDetails: DeviceRegistrationState.PurchaseDetails
    ): DialogResult<DialogChoice> {
        uiInteraction.send(
            DialogRequest.ValidationEvent(
                purchaseDetails.item,
                requireNotNull(purchaseDetails.validation)
            )
        )

        return (uiInteraction.receive() as PaymentResult.DialogOutcome).result
    }

    override suspend fun process(data: DeviceRegistrationState) {
        val choice = showCoinPaymentDialog(data.purchaseDetails).let {
            // Confirmed yields the user's choice, Dismissed cancels with
            // ConfigurationChangedCancelException, and any other result calls cancel.
            when (it) {
                is DialogResult.Confirmed -> it.value
                is DialogResult.Dismissed -> cancelWithThrowable(
                    ConfigurationChangedCancelException(
                        data
                    )
                )

                else -> cancel(data)
            }
        }

        when (choice) {
            is DialogChoice.LaunchShop -> {
                val result = launchEldeLin(choice.waitTime)
                if (result.success.not()) {
                    cancel(data)
                }

                val item = data.purchaseDetails
                // After the shop, validation is fetched again and process repeats with the updated
                // copy, showing the dialog anew.
                process(item.copy(validation = getPaymentValidation(item)))
            }

            is DialogChoice.Pay -> {
                val item = data.purchaseDetails
                // The coin payment's rights go into a copy of the purchase details passed to
                // complete.
                val rights = payment(item, choice.amount)
                complete(item.copy(purchase = rights))
            }
        }
    }

    override fun onError() {
    }
}
