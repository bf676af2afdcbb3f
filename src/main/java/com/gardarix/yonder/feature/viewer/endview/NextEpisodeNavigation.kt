package com.gardarix.yonder.feature.viewer.endview

import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.eventlog.core.logEvent
import kotlinx.coroutines.flow.first

/**
 * Handles navigation to the next episode.
 *
 * Fetches the next episode from the current state, navigates to it, and logs an analytics event.
 */
internal suspend fun ViewerEndViewFragment.navigateToNextEpisode() {
    // Takes only the current value, so a tap never waits on later updates while nextEpisodes holds
    // a value.
    val nextEpisodes = viewModel.nextEpisodes.first()
    // With no loaded data or no next episode, nothing navigates and nothing is logged.
    val nextEpisode = nextEpisodes.getDataOrNull()?.second ?: return

    viewerViewModel.navigateEpisode(nextEpisode.id)

    requireContext().logEvent {
        event(ViewerEndNextClickLogBlock(this, this@navigateToNextEpisode))
    }
}
