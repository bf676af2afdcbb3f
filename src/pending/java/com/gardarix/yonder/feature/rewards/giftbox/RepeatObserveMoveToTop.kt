/*
 * Collects the move-to-top flow while the view lifecycle is at least minActiveState, calling j0(0)
 * on the recycler view for each emission, and restarts collection each time that state is
 * regained.
 */
package com.gardarix.yonder.feature.rewards.giftbox

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect

private suspend fun Fragment.repeatObserveMoveToTop(
    minActiveState: Lifecycle.State,
    fragment: GiftBoxFragment,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        with(fragment) {
            moveToTopNavigation.moveToTop.collect {
                binding.recyclerView.j0(0)
            }
        }
    }
}
