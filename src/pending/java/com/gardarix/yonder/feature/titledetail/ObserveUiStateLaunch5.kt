package com.gardarix.yonder.feature.titledetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Runs the block each time the view lifecycle reaches at least minState.
internal suspend fun Fragment.observeUiStateLaunch5(
    minState: Lifecycle.State,
    fragment: TitleDetailEpisodeListFragment
) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
    // The block is cancelled when the view lifecycle drops below minState and restarted on
    // re-entry, so collection never outlives the view.
    fragment.observeUiStateBlock5()
}
