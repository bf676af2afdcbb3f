package com.gardarix.yonder.feature.rewards.readforfree

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect

// While the view lifecycle is at least minActiveState, scrolls the list back to the top on each move-to-top event.
internal suspend fun observeMoveToTopWhileActive(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    readForFreeFragment: ReadForFreeFragment
): Unit = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
    // Collection is cancelled when the lifecycle drops below minActiveState and restarted when it
    // returns.
    readForFreeFragment.moveToTopNavigation.events.collect {
        // Position 0 is the first item of the list.
        readForFreeFragment.binding.recyclerView.scrollToPosition(0)
    }
}
