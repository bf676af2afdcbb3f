/*
 * Runs LoadStateCollectBlock on the fragment's view lifecycle. Collection starts each time that
 * lifecycle reaches minActiveState and is cancelled when it falls below.
 */
package com.gardarix.yonder.feature.library.subscribed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class LoadStateRepeatBlock(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val subscribedFragment: SubscribedFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This call suspends until the view lifecycle is destroyed.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(
            minActiveState,
            LoadStateCollectBlock(subscribedFragment)
        )
    }
}
