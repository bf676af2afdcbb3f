/*
 * Runs block3 on the fragment each time the host fragment's view lifecycle reaches minActiveState,
 * and cancels it whenever the lifecycle drops below that state.
 */
package com.gardarix.yonder.feature.viewer.endview

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend inline fun ViewerEndViewFragment.observeDataRepeat3(
    hostFragment: Fragment,
    minActiveState: Lifecycle.State,
    crossinline block3: suspend ViewerEndViewFragment.() -> Unit
) {
    return hostFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(
        minActiveState,
    ) {
        block3(this@observeDataRepeat3)
    }
}
