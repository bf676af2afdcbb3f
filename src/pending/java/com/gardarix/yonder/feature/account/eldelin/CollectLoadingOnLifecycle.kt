package com.gardarix.yonder.feature.account.eldelin

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects loading state only while the view lifecycle is at least minActiveState. Collection is
 * cancelled below that state and restarted when it is reached again. fragment supplies the
 * lifecycle, and eldeLinFragment receives the bindings.
 */
private suspend fun collectLoadingOnLifecycle(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    eldeLinFragment: EldeLinFragment,
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = minActiveState) {
        collectIsLoading(fragment = eldeLinFragment)
    }
}
