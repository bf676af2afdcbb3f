/*
 * Runs observeUiStateBlock2 while the fragment's view lifecycle is at least minActiveState, and
 * suspends until that lifecycle is destroyed.
 */
package com.gardarix.yonder.feature.library.download.episode

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun launchObserveUiState2(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    episodeFragment: DownloadEpisodeFragment,
) {
    // viewLifecycleOwner throws when the fragment has no view, so call this only between
    // onCreateView and onDestroyView.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        observeUiStateBlock2(episodeFragment)
    }
}
