/*
 * Wraps the repeatOnLifecycle pattern for fragments, tying the work to the view lifecycle rather
 * than the fragment's own.
 */
package com.gardarix.yonder.feature.common.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs [block] in the view lifecycle's scope each time the view reaches [minActiveState], and
 * cancels it when the view drops below it.
 */
inline fun Fragment.launchAndRepeatWithViewLifecycle(
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    crossinline block: suspend CoroutineScope.() -> Unit,
) {
    // Call only while a view exists, e.g. from onViewCreated; viewLifecycleOwner throws when there
    // is no view.
    viewLifecycleOwner.lifecycleScope.launch {
        // block restarts from the top each time the state is reached again, so it must cope with
        // running more than once.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            block()
        }
    }
}
