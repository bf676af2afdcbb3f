/*
 * Runs observeLoginRequests while the given fragment's view lifecycle is at least minActiveState,
 * cancelling it below that state and restarting it on return.
 */
package com.gardarix.yonder.feature.rewards.giftbox

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun GiftBoxFragment.observeLoginRequestsOnLifecycle(
        lifecycleFragment: Fragment,
        minActiveState: Lifecycle.State
) {
    lifecycleFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = minActiveState) {
        observeLoginRequests()
    }
}
