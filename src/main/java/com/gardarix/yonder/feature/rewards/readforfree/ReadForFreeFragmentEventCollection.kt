/*
 * Sends the view model's navigation events to the fragment's handler, only while its view is at
 * least minActiveState.
 */
package com.gardarix.yonder.feature.rewards.readforfree

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun ReadForFreeFragment.collectEventLaunch(minActiveState: Lifecycle.State) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            // With collectLatest, a newer event cancels an unfinished earlier one.
            viewModel.navigationFlow.collectLatest(navigationEventCollector())
        }
    }
}
