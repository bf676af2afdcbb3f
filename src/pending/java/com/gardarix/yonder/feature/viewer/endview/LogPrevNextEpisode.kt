package com.gardarix.yonder.feature.viewer.endview

import com.gardarix.yonder.feature.viewer.uistate.ViewerTitleState
import logging.Logger

suspend fun ViewerEndViewFragment.logPrevNextEpisode(viewerTitleState: ViewerTitleState) {
    // The state is logged before it is bound to the view.
    Logger.instance.debug("prevNextEpisode : $viewerTitleState")
    binding.setViewerUiState(viewerTitleState)
}
