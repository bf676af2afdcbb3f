/*
 * Applies each layout state from the view model to the binding, but only while the fragment's view
 * lifecycle is at least minActiveState.
 */
package com.gardarix.yonder.feature.account.coinhistory

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal fun CoinPurchaseHistoryFragment.collectLayoutState(minActiveState: Lifecycle.State) {
    viewLifecycleOwner.lifecycleScope.launch {
        // Collection is cancelled when the lifecycle drops below minActiveState and restarts on
        // return, so no update reaches a destroyed view.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            viewModel.layoutState.collect {
                binding.setLayoutState(it)
            }
        }
    }
}
