package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.viewer.uistate.ViewerEventLogUiState

/**
 * A function that initializes the log event builder for the "viewer_end_load_last_episode" event.
 * It configures the event data and adds Braze event receivers to the event builder.
 *
 * @property uiState The state of the viewer's event log UI, containing information about the episode.
 */
class EndLoadLastEpisodeEventInit(
    private val uiState: ViewerEventLogUiState,
) : (EventLoggerBuilder) -> Unit {
    /**
     * Configures the event builder.
     *
     * @param logEvent The event builder to configure.
     */
    override fun invoke(logEvent: EventLoggerBuilder) {
        // Initialize the event with the name and parameters.
        logEvent.event {
            setName { "viewer_end_load_last_episode" }
            setParams {
                // A missing main genre gives the text "null" for genre_id, not a null value,
                // because toString is called on the nullable id.
                mapOf(
                    "episode_id" to uiState.episodeId.toString(),
                    "title_id" to uiState.titleId.toString(),
                    "title_writer" to uiState.author,
                    "genre_id" to uiState.mainGenre?.id.toString(),
                    "subgenres_id_array" to uiState.subGenres.map { it.id },
                    "episode_order" to uiState.episodeOrder,
                )
            }
        }

        // Add receivers to handle the event.
        logEvent.addReceivers {
            // Only the Braze receiver group is added, so this event goes to Braze receivers alone.
            EventReceiverGroups.brazeEventReceiver
        }
    }
}
