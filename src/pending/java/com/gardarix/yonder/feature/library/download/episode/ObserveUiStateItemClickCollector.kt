/*
 * Sends the view model's item-click events to the observeUiStateItemClicks handler, which gets the
 * caller's scope; a newer click cancels a handler still running.
 */
package com.gardarix.yonder.feature.library.download.episode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun collectItemClicks(
    scope: CoroutineScope,
    fragment: DownloadEpisodeFragment,
) {
    fragment.viewModel.itemClickEventsFlow.collectLatest(
        observeUiStateItemClicks(scope, fragment),
    )
}
