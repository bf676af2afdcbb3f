package com.gardarix.yonder.feature.titledetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Runs the block each time the view lifecycle reaches at least minState.
internal suspend fun Fragment.observeUiStateLaunch7(
    minState: Lifecycle.State,
    fragment: TitleDetailEpisodeListFragment
) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
    // Passing this scope ties any work the collector launches to the same lifecycle-bounded
    // repetition.
    fragment.observeUiStateViewer7(fragment, this)
}
