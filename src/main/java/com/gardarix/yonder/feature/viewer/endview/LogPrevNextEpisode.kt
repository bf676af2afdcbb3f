package com.gardarix.yonder.feature.viewer.endview

import com.gardarix.yonder.feature.viewer.uistate.ViewerTitleState
import logging.Logger
import viewer.EndViewEpisodeData

suspend fun ViewerEndViewFragment.logPrevNextEpisode(viewerTitleState: ViewerTitleState) {
    // The state is logged before it is bound to the view.
    Logger.instance.debug("prevNextEpisode : $viewerTitleState")
    binding.setViewerUiState(viewerTitleState)
}

/**
 * Binds the next episode button: with a next episode its title state is logged and bound, without
 * one the button's state is cleared.
 */
internal suspend fun ViewerEndViewFragment.bindNextEpisode(nextEpisode: EndViewEpisodeData?) {
    if (nextEpisode != null) logPrevNextEpisode(ViewerTitleState(nextEpisode)) else binding.setViewerUiState(null)
}
