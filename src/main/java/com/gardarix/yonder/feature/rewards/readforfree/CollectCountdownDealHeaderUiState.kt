/*
 * Pushes each countdown deal header state from the view model into both header adapters while the
 * fragment's view lifecycle is at least minActiveState.
 */
package com.gardarix.yonder.feature.rewards.readforfree

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ReadForFreeFragment.collectCountdownDealHeaderUiState(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
) {
    // Collection stops below minActiveState and restarts when that state is reached again, and
    // this call suspends until the view lifecycle is destroyed.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        viewModel.countdownDealHeaderUiState.collectLatest { uiState ->
            headerAdapter.updateHeaderUiState(uiState)
            countdownDealHeaderAdapter.updateHeaderUiState(uiState)
        }
    }
}
