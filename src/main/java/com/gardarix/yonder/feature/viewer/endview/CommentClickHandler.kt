package com.gardarix.yonder.feature.viewer.endview

import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.analytics.logSimpleEvent
import com.gardarix.yonder.feature.viewer.uistate.EndViewDataUiState
import com.gardarix.yonder.navigation.ActivityStarter

/**
 * Invoked when the user taps the comment header.
 *
 * When [commentCountTarget] is set, opens the comment list through `ActivityStarter` with
 * (id, titleName, name, isHwnUrl, commentListLauncher). The title name comes from
 * [EndViewDataUiState.displayTitle] of the current end-view data, or is empty.
 * The `viewer_end_comment_click` event is logged in every case.
 */
internal fun ViewerEndViewFragment.onCommentClick(isHwnUrl: Boolean) {
    // With no comment target, nothing opens, but the click is still logged below.
    viewModel.commentCountTarget?.let { comment ->
        val episodeData = viewModel.endViewData.value.getDataOrNull()
        // A missing or non-end-view result gives an empty title rather than null, so the list
        // always receives a string.
        val titleName = (episodeData as? EndViewDataUiState)?.data?.titleName.orEmpty()

        (activityNavigation as ActivityStarter).openCommentList(
            comment.titleId,
            titleName,
            comment.episodeId,
            isHwnUrl,
            commentListLauncher,
        )
    }

    // Logging is separate from navigation, so the event is recorded whether or not the list
    // opened, and is skipped only when the fragment is detached.
    context?.let {
        it.logSimpleEvent(
            eventName = "viewer_end_comment_click",
            receivers = EventReceiverGroups.ga4AndWstatReceivers,
            params = getLogParams(),
        )
    }
}
