/*
 * Handles an episode tap by running its optional click callback, then logging the click if the
 * fragment still has a context.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.titledetail.model.EpisodeUiState

internal fun TitleDetailEpisodeListFragment.onEpisodeItemClick(episode: EpisodeUiState) {
    episode.onClick?.invoke()
    context?.logEvent(EpisodeClickLogger(this, episode))
}
