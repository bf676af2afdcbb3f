/*
 * Keeps observeUiStateFlow running only while the given fragment's view lifecycle is at least
 * minActiveState, and suspends until that lifecycle is destroyed.
 */
package com.gardarix.yonder.feature.rewards.giftbox

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun GiftBoxFragment.observeUiStateFlowOnLifecycle(
        lifecycleFragment: Fragment,
        minActiveState: Lifecycle.State
) {
    lifecycleFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = minActiveState) {
        observeUiStateFlow()
    }
}
