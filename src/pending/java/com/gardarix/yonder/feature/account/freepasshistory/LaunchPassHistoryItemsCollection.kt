/*
 * Runs the pass history item collection only while the fragment's view is at least in the given
 * state.
 */
package com.gardarix.yonder.feature.account.freepasshistory

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun launchPassHistoryItemsCollection(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    owner: PelsaTroHistoryFragment,
) {
    // The collection starts on reaching minActiveState and is cancelled below it. This call
    // suspends until the view lifecycle is destroyed.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        collectPassHistoryItems(owner)
    }
}
