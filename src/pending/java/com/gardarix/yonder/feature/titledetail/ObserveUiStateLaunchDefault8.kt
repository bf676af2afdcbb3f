/*
 * Runs the episode fragment's UI state collection only while this fragment's view lifecycle is at
 * least minActiveState.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Call this only while the view exists, since viewLifecycleOwner throws otherwise;
 * repeatOnLifecycle restarts the block each time the lifecycle re-enters minActiveState.
 */
private suspend fun Fragment.observeUiStateLaunchDefault8(
    minActiveState: Lifecycle.State,
    titleDetailFragment: TitleDetailEpisodeListFragment,
) {
    /** @see com.gardarix.yonder.feature.titledetail.TitleDetailEpisodeListFragment.collectUiStateDefault8 */
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = minActiveState) { titleDetailFragment.collectUiStateDefault8() }
}
