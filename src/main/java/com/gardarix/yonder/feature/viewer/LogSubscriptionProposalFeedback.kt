package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.EventReceiverGroups
import kotlinx.coroutines.flow.first

/**
 * Logs whether the reader accepted or declined the subscription popup at the viewer end, to GA4
 * and Wstat receivers.
 */
internal suspend fun NovelViewerActivity.logSubscriptionProposalFeedback(accept: Boolean) {
    val evenName = if (accept) {
        "viewer_end_SubscPopup_confirm"
    } else {
        "viewer_end_SubscPopup_decline"
    }
    // Suspends until the log state emits once; a null state still logs, with an empty title name.
    val ui = viewerEndViewViewModel.eventLogUiState.first()
    val titleName = ui?.titleName
    logEvent {
        event {
            setName { evenName }
            setParams {
                mapOf(
                    "title_id" to titleId,
                    "title_name" to titleName.orEmpty(),
                )
            }
        }
        addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
    }
}
