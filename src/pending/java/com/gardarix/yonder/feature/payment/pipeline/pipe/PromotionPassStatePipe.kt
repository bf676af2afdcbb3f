/*
 * Pipeline stage that sells a PASS for an episode after asking the user to confirm. needToSkip
 * lets the stage run only for unregistered devices whose validation asks for PASS. processor sends
 * a promotion pass dialog request, waits for the result and, on confirmation, buys through the use
 * case and completes with the details updated with the rights it found. A dismissal cancels with a
 * configuration-change exception, and any other result cancels plainly.
 */
package com.gardarix.yonder.feature.payment.pipeline.pipe

import usecase.PurchaseUseCase
import com.gardarix.yonder.domain.model.common.PurchaseType
import com.gardarix.yonder.feature.common.dialog.DialogResult
import com.gardarix.yonder.feature.common.pipeline.ConfigurationChangedCancelException
import com.gardarix.yonder.feature.common.pipeline.PipeData
import com.gardarix.yonder.feature.common.pipeline.StatePipe
import payment.DeviceRegistrationState
import payment.DialogRequest
import payment.PaymentResult
import payment.UiInteraction
import model.DownloadRights
import response.extract
import device.DeviceIdProvider

class PromotionPassStatePipe(
    val uiInteraction: UiInteraction,
    val useCase: PurchaseUseCase,
    val validator: DeviceIdProvider,
) : StatePipe<DeviceRegistrationState>() {
    /**
     * Returns true (skip) for registered devices; for an unregistered one with purchaseType PASS
     * it returns false, so the stage runs.
     */
    override fun needToSkip(data: PipeData): Boolean {
        val state = data as DeviceRegistrationState
        val isRegistered = state.isRegistered(validator.deviceId)
        if (isRegistered.not()) {
            // On the unregistered path a null validation throws IllegalArgumentException.
            val validation = requireNotNull(state.details.validation) {
                "validation should not be null when user right is not valid"
            }
            return validation.purchaseType != PurchaseType.PASS
        }
        return true
    }

    override fun onError() = Unit

    private suspend fun payment(
        details: DeviceRegistrationState.PurchaseDetails,
    ): DownloadRights {
        // The PASS purchase is requested with requiredPoints fixed at 0.
        val result = useCase.execute(
            PurchaseUseCase.Request(
                seriesId = details.item.seriesId,
                episodeId = details.item.episodeId,
                type = PurchaseType.PASS,
                requiredPoints = 0
            )
        ).extract()

        // The result can hold rights for several episodes; only the one matching the requested
        // episodeId is kept. If none matches, checkNotNull throws IllegalStateException out of
        // processor.
        val targetRights = result.firstOrNull { it.episodeId == details.item.episodeId }
        checkNotNull(targetRights) { "episode purchase failed. episodeId: ${details.item.episodeId}" }

        return targetRights
    }

    override suspend fun processor(state: DeviceRegistrationState) {
        val promotionPassDialogResult = showPromotionPassDialog(state)
        when (promotionPassDialogResult) {
            is DialogResult.Confirmed -> {
                val details = state.details
                val rights = payment(state.details)
                // copy keeps every other field of details and replaces only rights.
                complete(details.copy(rights = rights))
            }

            is DialogResult.Dismissed -> {
                // A dismissal passes the current state inside the exception.
                cancelWithThrowable(ConfigurationChangedCancelException(state))
            }

            else -> {
                cancel(state)
            }
        }
    }

    private suspend fun showPromotionPassDialog(
        state: DeviceRegistrationState,
    ): DialogResult<Unit> {
        val item = state.details.item
        // requireNotNull throws IllegalArgumentException if validation is null.
        val required = requireNotNull(state.details.validation)
        uiInteraction.requestDialog(
            DialogRequest.PromotionPassRequest(
                item = item,
                count = required.purchaseCount,
            )
        )
        // The request is sent first, then this suspends until a PromotionPassResult arrives.
        val result = uiInteraction.awaitResult<PaymentResult.PromotionPassResult>()
        return result.result
    }
}
