/*
 * Collects payment results while the view lifecycle is at least minActiveState; as that collection
 * never ends by itself, only leaving the state stops it.
 */
package com.gardarix.yonder.feature.library.download.episode

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun launchObserveUiState5(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    episodeFragment: DownloadEpisodeFragment,
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        collectPaymentResults(this, episodeFragment)
    }
}
