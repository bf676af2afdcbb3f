/*
 * Runs UiStateCollectBlock on the fragment's view lifecycle, so pagingTitles is collected only
 * while that lifecycle is at least minActiveState. Collection restarts each time the lifecycle
 * returns there.
 */
package com.gardarix.yonder.feature.library.subscribed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class UiStateRepeatBlock(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val subscribedFragment: SubscribedFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(
            minActiveState,
            UiStateCollectBlock(subscribedFragment)
        )
    }
}
