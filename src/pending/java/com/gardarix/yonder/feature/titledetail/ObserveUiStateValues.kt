/*
 * Passes each previous and current pair from the view model's uiStateValues to applyUiStateChange
 * while the receiver's view lifecycle is at least minActiveState.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun Fragment.observeUiStateValues(
    fragment: TitleDetailEpisodeListFragment,
    minActiveState: Lifecycle.State,
) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
    // Each emitted value is destructured by position: its first component becomes previous and its
    // second becomes current.
    fragment.getTitleDetailViewModel()
        .uiStateValues
        .collectLatest { (previous, current) ->
            fragment.applyUiStateChange(previous, current)
        }
}
