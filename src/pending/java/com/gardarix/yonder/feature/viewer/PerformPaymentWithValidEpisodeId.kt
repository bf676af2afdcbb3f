package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.domain.exception.payment.ServiceSuspendException
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.utils.ActivityUtils
import com.gardarix.yonder.feature.common.utils.showConfirmDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import viewer.ValidEpisodeInfo

/**
 * Takes the first emitted result for the title and either starts payment or shows an error dialog.
 */
internal class PerformPaymentWithValidEpisodeId(
    private val activity: NovelViewerActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) = activity.viewerViewModel.getValidEpisodeInfo(
        activity.titleId,
    ).first().onSuccess {
        // A null episodeId is passed on as 0.
        activity.paymentEpisode(it.episodeId ?: 0)
    }.onError<ValidEpisodeInfo>(
        {
            // A suspended service offers the community page; confirming opens it and closes the
            // viewer, and declining only closes it.
            if (it is ServiceSuspendException) activity.showConfirmDialog(
                message = activity.getString(
                    StringResources.payment_dialog_service_suspend,
                ),
                positiveAction = {
                    activity.apply {
                        // Runs inside apply, so titleId and viewerViewModel come from the
                        // activity.
                        ActivityUtils.launchCommunity(this, titleId, viewerViewModel.getTitleName())
                        finish()
                    }
                },
                negativeAction = {
                    activity.finish()
                },
            ) else activity.showConfirmDialog(
                message = activity.getString(
                    StringResources.comment_no_internet_connection,
                ),
                subMessage = activity.getString(StringResources.comment_check_network_connection),
            )
        },

    )
}
