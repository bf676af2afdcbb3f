/*
 * Scrolls the subscribed list back to its first item whenever a move-to-top event arrives,
 * collecting only while the view lifecycle is at least the given state.
 */
package com.gardarix.yonder.feature.library.subscribed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun SubscribedFragment.observeMoveToTop(
    minActiveState: Lifecycle.State,
) {
    viewLifecycleOwner.lifecycleScope.launch {
        // Collection stops below minActiveState and restarts above it; viewLifecycleOwner ties it
        // to the view, not to the fragment.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            moveToTopNavigation.moveToTopEvent.collectLatest { scrollToTop() }
        }
    }
}

private suspend fun SubscribedFragment.scrollToTop() {
    // Jumps there without animation.
    binding.recyclerView.scrollToPosition(0)
}
