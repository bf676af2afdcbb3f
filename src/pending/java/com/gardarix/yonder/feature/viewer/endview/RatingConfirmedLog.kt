/*
 * Sets up the logger for one event recorded when a star rating is submitted, carrying the title,
 * the episode and the score. The title and episode ids are read from the fragment's ViewModel
 * state when the params block runs, not when invoke is called, and the event is sent to the Wstat
 * receiver alone.
 */
package com.gardarix.yonder.feature.viewer.endview

import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.viewer.uistate.EndViewDataUiState

/**
 * `EventLoggerBuilder` invoked after the user submits a star rating:
 * - event action  : `"star_rate_popup_rate_complete"`
 * - params        : `title_id`, `episode_id`, `star_rate` (`score.toString()`),
 *                   read from the current end-view data via `getDataOrNull()`
 * - receivers     : [EventReceiverGroups.wstatReceiver] (`addReceivers`)
 */
internal class RatingConfirmedLog(
    private val fragment: ViewerEndViewFragment,
    private val score: Float,
) : (EventLoggerBuilder) -> Unit {

    override fun invoke(logEvent: EventLoggerBuilder) {
        logEvent.eventInit = { event ->
            event.name { "star_rate_popup_rate_complete" }
            event.params {
                // If the current state holds no data, or the data is not an EndViewDataUiState,
                // the safe cast gives null and both ids come out null.
                val episodeData = fragment.viewModel.endViewDataState.value.getDataOrNull() as? EndViewDataUiState
                val titleId = episodeData?.titleId
                val currentState = fragment.viewModel.endViewDataState.value.getDataOrNull() as? EndViewDataUiState
                val episodeId = currentState?.episodeId

                // String templates turn a null id into the text "null", and a Float score of 4f is
                // logged as "4.0" while 4.5f is logged as "4.5".
                mapOf(
                    "title_id" to "$titleId",
                    "episode_id" to "$episodeId",
                    "star_rate" to "$score",
                )
            }
        }
        logEvent.addReceivers { EventReceiverGroups.wstatReceiver }
    }
}
