/*
 * Collects the empty-data flag only while the view lifecycle is at least minActiveState,
 * restarting on re-entry.
 */
package com.gardarix.yonder.feature.rewards.readforfree

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ReadForFreeFragment.repeatCollectIsDataEmpty(minActiveState: Lifecycle.State) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = minActiveState) {
        collectIsDataEmpty()
    }
}
