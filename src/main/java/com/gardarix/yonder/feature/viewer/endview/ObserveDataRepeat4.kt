/*
 * Collects viewModel.signals while the host's view lifecycle is at least minActiveState and passes
 * each signal to block4. Collection starts again on each re-entry and is cancelled on exit.
 */
package com.gardarix.yonder.feature.viewer.endview

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend inline fun ViewerEndViewFragment.observeDataRepeat4(
    hostFragment: Fragment,
    minActiveState: Lifecycle.State,
    crossinline block4: suspend ViewerEndViewFragment.(Any?) -> Unit
) {
    return hostFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(
        minActiveState,
    ) {
        viewModel.signals.collect { signal ->
            block4(this@observeDataRepeat4, signal)
        }
    }
}
