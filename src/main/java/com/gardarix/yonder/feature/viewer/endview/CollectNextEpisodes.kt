package com.gardarix.yonder.feature.viewer.endview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects next episodes data from [ViewerEndViewViewModel.nextEpisodes]
 * while the view lifecycle is at least in [minActiveState].
 */
internal suspend fun ViewerEndViewFragment.collectNextEpisodes(minActiveState: Lifecycle.State) {
    // Collection starts when the view reaches minActiveState, is cancelled below it, and restarts
    // on return, so nothing binds to a stopped view.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        observeNextEpisodes()
    }
}
