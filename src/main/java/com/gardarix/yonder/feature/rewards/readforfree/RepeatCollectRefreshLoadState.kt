package com.gardarix.yonder.feature.rewards.readforfree

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Repeat collecting [CombinedLoadStates] for [minActiveState] when [PagingData] is refreshed.
 */
internal suspend fun ReadForFreeFragment.repeatCollectRefreshLoadState(minActiveState: Lifecycle.State) {
    // Each restart runs a new one-shot collection, so PagingDataCollector can run again after
    // every return to minActiveState.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = minActiveState) {
        collectRefreshLoadState()
    }
}
