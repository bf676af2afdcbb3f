/*
 * Takes the first emitted valid-episode result for the current title and starts payment for that
 * episode on success. On failure it picks a dialog by error type: a suspended service offers
 * leaving to the comment list or closing, and anything else is reported as a network problem.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.domain.exception.payment.ServiceSuspendException
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.model.onError
import com.gardarix.yonder.domain.model.onSuccess
import com.gardarix.yonder.feature.common.utils.showChooserDialog
import com.gardarix.yonder.feature.common.utils.showConfirmDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import viewer.ValidEpisodeInfo

internal class PerformPaymentWithValidEpisodeId(
    private val activity: NovelViewerActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) = activity.viewerViewModel.getValidEpisodeInfo(
        activity.titleId,
    ).first().onSuccess {
        // A missing episodeId is passed to payment as 0.
        activity.paymentEpisode(it.episodeId ?: 0)
    }.onError<ValidEpisodeInfo>(
        {
            // Only ServiceSuspendException gets the two-button chooser; every other error falls to
            // a confirm dialog with no button action attached.
            if (it is ServiceSuspendException) activity.showChooserDialog(
                title = activity.getString(
                    StringResources.payment_dialog_service_suspend,
                ),
                onClickEndButton = {
                    activity.apply {
                        // The title name comes from the current end-view data when it is
                        // available, otherwise an empty string; the activity finishes right after
                        // opening the comment list.
                        navigationHelper.openCommentList(titleId, viewerEndViewViewModel.endViewData.value.getDataOrNull()?.titleName.orEmpty(), null, false, null)
                        finish()
                    }
                },
                onClickStartButton = {
                    activity.finish()
                },
            ) else activity.showConfirmDialog(
                title = activity.getString(
                    StringResources.comment_no_internet_connection,
                ),
                description = activity.getString(StringResources.comment_check_network_connection),
            )
        },

    )
}
