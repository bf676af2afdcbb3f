/*
 * Logs the display event for the viewer-end subscription popup, tagged with this activity's title
 * id and the title name from the view model's event-log state, to the ga4AndWstatReceivers group.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.EventReceiverGroups
import kotlinx.coroutines.flow.first

internal suspend fun NovelViewerActivity.logSubscriptionProposalShowing() {
    val ui = viewerEndViewViewModel.eventLogUiState.first()
    // When the state is null the name is null too, and orEmpty() sends it as an empty string.
    val titleName = ui?.titleName
    logEvent {
        event {
            setName { "viewer_end_SubscPopup_display" }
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
