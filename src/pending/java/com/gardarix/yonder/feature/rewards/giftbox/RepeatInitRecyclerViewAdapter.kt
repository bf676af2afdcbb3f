/*
 * Runs the fragment's adapter setup each time the view lifecycle reaches minActiveState, and
 * suspends until that lifecycle is destroyed.
 */
package com.gardarix.yonder.feature.rewards.giftbox

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun Fragment.repeatInitRecyclerViewAdapter(
    minActiveState: Lifecycle.State,
    fragment: GiftBoxFragment,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        with(fragment) { initRecyclerViewAdapter() }
    }
}
