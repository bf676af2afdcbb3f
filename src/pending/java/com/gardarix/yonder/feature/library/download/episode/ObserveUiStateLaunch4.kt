/*
 * Collects action events only while the view lifecycle is at least minActiveState, cancelling on
 * leaving that state and restarting on re-entry.
 */
package com.gardarix.yonder.feature.library.download.episode

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun launchObserveUiState4(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    episodeFragment: DownloadEpisodeFragment,
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        collectActions(this, episodeFragment)
    }
}
