/*
 * Offers an earlier purchase of the same title to the user before the download continues. It
 * queries purchase history by title number. With no right found, the state passes on unchanged.
 * Otherwise a dialog shows the right's expiry as a date, and the user's answer decides whether the
 * state completes, is cancelled, or is cancelled with an exception.
 */
package com.gardarix.yonder.feature.payment.pipeline.pipe

import bd.PurchaseHistoryUseCase
import com.gardarix.yonder.domain.model.common.RightType
import com.gardarix.yonder.feature.common.dialog.DialogResult
import com.gardarix.yonder.feature.common.pipeline.ConfigurationChangedCancelException
import com.gardarix.yonder.feature.common.pipeline.PipeData
import com.gardarix.yonder.feature.common.pipeline.StatePipe
import com.gardarix.yonder.feature.common.utils.DateFormatType
import df.DeviceRegistrationState
import df.DialogRequest
import df.PaymentResult
import df.UiInteraction
import jb.DownloadItem
import s3.ResponseExtractor
import xc.DeviceIdProvider
import ya.ContentRights
import ya.IdRequest
import java.text.SimpleDateFormat
import java.util.Locale

internal class PaymentHistoryCheckStatePipe(
    private val uiInteraction: UiInteraction,
    private val purchaseHistoryUseCase: PurchaseHistoryUseCase,
    private val dateFormatSource: DeviceIdProvider,
) : StatePipe<DeviceRegistrationState>() {
    override suspend fun process(state: DeviceRegistrationState) {
        val contentRights = getPurchaseHistory(state)
        // RightType.NONE means no earlier purchase, so no dialog is shown.
        if (contentRights.rightType == RightType.NONE) {
            complete(state)
            return
        }

        // A null expiry becomes 0, which the formatter shows as the epoch start date.
        when (val result = showPaymentHistoryDialog(state.purchaseDetails().item, contentRights.expiry ?: 0)) {
            is DialogResult.Confirmed -> complete(state)
            is DialogResult.Dismissed -> cancelWithThrowable(ConfigurationChangedCancelException(state))
            else -> cancel(state)
        }
    }

    override fun needToSkip(pipeData: PipeData): Boolean {
        // Skips when the state matches this device's id; the cast assumes every PipeData here is a
        // DeviceRegistrationState.
        return (pipeData as DeviceRegistrationState).matchesDevice(dateFormatSource.deviceId())
    }

    override fun onError() {
    }

    private suspend fun getPurchaseHistory(pipeData: DeviceRegistrationState): ContentRights {
        return ResponseExtractor.extractResult(
            response = purchaseHistoryUseCase.execute(
                param = IdRequest(value = pipeData.purchaseDetails().item.titleNo),
            ),
        )
    }

    private suspend fun showPaymentHistoryDialog(item: DownloadItem, expiry: Long): DialogResult<Unit>? {
        // SimpleDateFormat.format treats the Long as milliseconds since the epoch, using the day
        // pattern and the default locale.
        val dateFormatter = SimpleDateFormat(DateFormatType.DAY.getPattern(), Locale.getDefault())
        uiInteraction.show(
            request = DialogRequest.PaymentHistory(
                item = item,
                purchasedAt = dateFormatter.format(expiry),
            ),
        )

        // The awaited result must be a PaymentResult.PaymentHistory, otherwise the cast throws.
        return (uiInteraction.awaitResult() as PaymentResult.PaymentHistory).result
    }
}
