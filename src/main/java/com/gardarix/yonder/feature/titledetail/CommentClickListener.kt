/*
 * When the comment view is clicked, this opens the comment list for the current title and then
 * logs the click to the receivers in ga4AndWstatReceivers.
 */
package com.gardarix.yonder.feature.titledetail

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.analytics.logTitleDetailEvent
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

internal class CommentClickListener(
    private val fragment: TitleDetailFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Only the first state the flow emits is read. If the flow ends empty or that state
            // gives no data, nothing is opened or logged. The coroutine lives in the view
            // lifecycle scope, so destroying the view cancels it.
            fragment.titleDetailViewModel.titleDetailInfoUiState.firstOrNull()?.getDataOrNull()?.let { titleDetailInfo ->
                fragment.activityNavigation.openCommentList(
                    fragment.titleId,
                    titleDetailInfo.name,
                    null,
                    false,
                    null,
                )

                logTitleDetailEvent(view.context,
                    "titledetail_comment_click",
                    EventReceiverGroups.ga4AndWstatReceivers,
                    titleDetailInfo.titleDetailInfo,
                )
            }
        }
    }
}
