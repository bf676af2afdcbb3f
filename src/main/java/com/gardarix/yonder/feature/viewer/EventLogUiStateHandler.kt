/*
 * Sends viewer analytics for one event-log UI state. Braze load and attribute events fire once per
 * new episode, and then a screen-view activity log goes out for either the end screen or the
 * reading screen, both using one shared parameter map.
 */
package com.gardarix.yonder.feature.viewer

import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.eventlog.core.logActivity
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.analytics.toGenreIdsParam
import com.gardarix.yonder.feature.common.analytics.toGenreNamesParam
import com.gardarix.yonder.feature.viewer.uistate.ViewerEventLogUiState
import kotlinx.coroutines.launch

internal suspend fun NovelViewerActivity.handleEventLogUiState(uiState: ViewerEventLogUiState) {
    with(uiState) {
        // viewStartTime holds the last episode id handled, so repeated states for the same episode
        // skip the Braze events.
        if (viewStartTime != episodeId) {
            viewStartTime = episodeId

            logEvent(
                BrazeViewerLoadEventBuilder(uiState),
            )
            logEvent(
                BrazeAttributeEventBuilder(uiState),
            )
        }

        val eventLogParams = mapOf(
            "title_id" to titleId.toString(),
            "episode_id" to episodeId.toString(),
            "title_name" to titleName,
            "title_writer" to author,
            "genre_id" to subGenres.toGenreIdsParam(),
            "genre_title" to subGenres.toGenreNamesParam(),
        )

        if (endViewShowing) {
            logActivity(ViewerEndScreenViewConfig(eventLogParams))

            // The end-load event fires at most once per episode and never on the last episode.
            if (!isLastEpisode && lastEpisodeId != episodeId) {
                lastEpisodeId = episodeId

                logEvent(EndLoadLastEpisodeEventInit(uiState))
            }
        } else {
            logActivity(ViewerScreenViewConfig(eventLogParams))
            // Launched in lifecycleScope so this handler returns without waiting for it.
            lifecycleScope.launch {
                logScreenViewViewerFirst(eventLogParams)
            }
        }
    }
}
