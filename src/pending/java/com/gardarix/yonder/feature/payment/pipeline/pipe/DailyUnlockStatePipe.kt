/*
 * Runs a daily-unlock purchase step for a device-registration state when the device is not yet
 * registered and the pending purchase is a daily unlock. needToSkip returns true for registered
 * devices or for any other purchase type. Otherwise processor emits a DailyUnlock dialog request
 * through uiInteraction and suspends for the reply. A confirmation buys the episode and completes
 * with updated purchase details, while a dismissal or any other reply cancels.
 */
package com.gardarix.yonder.feature.payment.pipeline.pipe

import bd.PurchaseUseCase
import com.gardarix.yonder.domain.model.common.PurchaseType
import com.gardarix.yonder.feature.common.dialog.DialogResult
import com.gardarix.yonder.feature.common.dialog.DialogResult.Confirmed
import com.gardarix.yonder.feature.common.dialog.DialogResult.Dismissed
import com.gardarix.yonder.feature.common.pipeline.ConfigurationChangedCancelException
import com.gardarix.yonder.feature.common.pipeline.StatePipe
import df.DeviceRegistrationState
import df.DeviceRegistrationState.PurchaseDetails
import df.DialogRequest
import df.PaymentResult
import df.UiInteraction
import jb.DownloadRights
import s3.extractResult
import xc.DeviceIdProvider

class DailyUnlockStatePipe(
    private val uiInteraction: UiInteraction,
    private val purchaseUseCase: PurchaseUseCase,
    private val userRightsSource: DeviceIdProvider,
) : StatePipe<DeviceRegistrationState>() {
    override fun needToSkip(pipeData: DeviceRegistrationState): Boolean {
        val isRegistered = pipeData.isRegistered(deviceId = userRightsSource.getDeviceId())
        // The registration check runs first, so a registered device skips even when
        // purchaseValidation is null.
        if (isRegistered) return true

        // For an unregistered device a null validation throws IllegalArgumentException instead of
        // skipping.
        val validation = requireNotNull(pipeData.purchaseDetails.purchaseValidation) {
            "validation should not be null when user right is not valid"
        }
        return !(validation.purchaseType == PurchaseType.DAILY_UNLOCK)
    }

    override suspend fun processor(pipeData: DeviceRegistrationState) {
        when (val dialogResult = showDailyUnlockDialog(pipeData)) {
            is Confirmed -> {
                // payment finishes before complete, so a failed purchase throws out of processor
                // without completing.
                complete(
                    pipeData.purchaseDetails.copy(
                        downloadRights = payment(pipeData.purchaseDetails),
                    ),
                )
            }

            is Dismissed -> {
                // A dismissal cancels with an exception that carries the current state, while
                // other replies use a plain cancel.
                cancelWithThrowable(ConfigurationChangedCancelException(pipeData))
            }

            else -> {
                cancel(pipeData)
            }
        }
    }

    override fun onError() = Unit

    private suspend fun showDailyUnlockDialog(
        pipeData: DeviceRegistrationState,
    ): DialogResult<Unit> {
        val downloadItem = pipeData.purchaseDetails.downloadItem
        val validation = requireNotNull(pipeData.purchaseDetails.purchaseValidation)
        val purchasePrice = validation.price

        uiInteraction.emitDialogRequest(
            DialogRequest.DailyUnlock(
                downloadItem = downloadItem,
                purchasePrice = purchasePrice,
            ),
        )
        // The next awaited result must be a PaymentResult.Dialog, otherwise the cast throws
        // ClassCastException.
        return (uiInteraction.waitForResult() as PaymentResult.Dialog).result
    }

    private suspend fun payment(purchaseDetails: PurchaseDetails): DownloadRights {
        val downloadItem = purchaseDetails.downloadItem

        val downloadRights = purchaseUseCase(
            params = PurchaseUseCase.Params(
                titleId = downloadItem.titleId,
                episodeId = downloadItem.episodeId,
                purchaseType = PurchaseType.DAILY_UNLOCK,
                0,
            ),
        ).extractResult()

        // Only the right whose episodeId matches the requested episode is kept, and if none
        // matches, error throws IllegalStateException.
        return downloadRights.find { episodeRight ->
            episodeRight.episodeId == downloadItem.episodeId
        }
            ?: error("episode purchase failed. episodeId: ${downloadItem.episodeId}")
    }
}
