/*
 * Runs title info collection for the owner while the fragment's view stays at or above
 * minActiveState.
 */
package com.gardarix.yonder.feature.account.freepasshistory

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun launchTitleInfoCollection(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    owner: PelsaTroHistoryFragment,
) {
    // Leaving the state cancels collectTitleInfoFlow, and it restarts from scratch on the next
    // entry.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        collectTitleInfoFlow(owner)
    }
}
