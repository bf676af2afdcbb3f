/*
 * Collects the selected episode number whenever this fragment's view lifecycle reaches
 * minActiveState, passing each value to observeUiStateAction. Collection stops whenever the
 * lifecycle falls below that state.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun Fragment.observeUiStateWhenStarted(
    minActiveState: Lifecycle.State,
    listFragment: TitleDetailEpisodeListFragment,
) {
    with(viewLifecycleOwner.lifecycle) {
        repeatOnLifecycle(minActiveState) {
            listFragment.listViewModel.selectedEpisodeNoFlow.collect {
                listFragment.observeUiStateAction(it)
            }
        }
    }
}
