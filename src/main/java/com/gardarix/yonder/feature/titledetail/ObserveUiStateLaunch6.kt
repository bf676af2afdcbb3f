package com.gardarix.yonder.feature.titledetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Runs the block each time the view lifecycle reaches at least minState.
internal suspend fun Fragment.observeUiStateLaunch6(
    minState: Lifecycle.State,
    fragment: TitleDetailEpisodeListFragment
) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
    // Cancelled below minState and rerun on re-entry, so merged error collection restarts fresh
    // with each view.
    fragment.observeUiStateFlows6()
}
