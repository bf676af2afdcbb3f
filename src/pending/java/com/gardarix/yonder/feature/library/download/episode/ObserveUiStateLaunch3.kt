/*
 * Collects item clicks only while the view lifecycle is at least minActiveState, and starts a
 * fresh collection each time that state is re-entered.
 */
package com.gardarix.yonder.feature.library.download.episode

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun launchObserveUiState3(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    episodeFragment: DownloadEpisodeFragment,
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        // Passing the block's own scope ties work started by the click handler to this window, so
        // leaving the state cancels it.
        collectItemClicks(this, episodeFragment)
    }
}
