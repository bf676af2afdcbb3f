package com.gardarix.yonder.feature.viewer.endview

import com.gardarix.yonder.domain.model.getDataOrNull
import kotlinx.coroutines.flow.map

/**
 * Observes next episodes data from [ViewerEndViewViewModel.nextEpisodes],
 * mapped to the second value of the loaded pair.
 */
internal suspend fun ViewerEndViewFragment.observeNextEpisodes() {
    // A null is still passed to bindNextEpisode when data isn't loaded, so the binding must handle
    // the no-next-episode case.
    viewModel.nextEpisodes.map { it.getDataOrNull()?.second }.collect { nextEpisode ->
        bindNextEpisode(nextEpisode)
    }
}
