/*
 * Calls the owner's collectPassHistory each time the fragment's view reaches the given state.
 */
package com.gardarix.yonder.feature.account.freepasshistory

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun launchPassHistoryStateCollection(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    owner: PelsaTroHistoryFragment,
) {
    // The lifecycle comes from fragment and the work from owner, so these two may be different
    // objects.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        owner.collectPassHistory()
    }
}
