/*
 * Keeps the daily unlock header in step with the view model's header state while the fragment's
 * view is at least minActiveState.
 */
package com.gardarix.yonder.feature.rewards.readforfree

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gardarix.yonder.feature.rewards.readforfree.model.DailyUnlockHeaderUiState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun ReadForFreeFragment.collectDailyUnlockHeaderUiStateLaunch(minActiveState: Lifecycle.State) {
    viewLifecycleOwner.lifecycleScope.launch {
        // Collection stops when the view falls below minActiveState and starts again when it
        // returns, so the adapter is never updated while the view is inactive.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            viewModel.dailyUnlockHeaderUiState.collectLatest { state ->
                val item = when (state) {
                    is DailyUnlockHeaderUiState.Visible -> listOf(state)
                    is DailyUnlockHeaderUiState.Hidden -> emptyList()
                }
                // Visible gives a one-item list and Hidden an empty list, so the header adapter
                // shows either one header row or nothing.
                dailyUnlockHeaderAdapter.submitList(item)
            }
        }
    }
}
