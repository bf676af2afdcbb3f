/*
 * Sends the view model's action events to the handler from observeUiStateActions; a newer event
 * cancels a handler still running.
 */
package com.gardarix.yonder.feature.library.download.episode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun collectActions(
    scope: CoroutineScope,
    fragment: DownloadEpisodeFragment,
) {
    fragment.viewModel.actionEventsFlow.collectLatest(
        observeUiStateActions(fragment),
    )
}
