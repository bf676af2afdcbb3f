package com.gardarix.yonder.feature.common.utils

import androidx.fragment.app.q_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

inline fun q_2.launchAndRepeatWithViewLifecycle(
    minActiveState: Lifecycle.State,
    crossinline block: suspend CoroutineScope.() -> Unit,
) {
    // Uses the owner's lifecycleScope, so the launched coroutine is cancelled when that lifecycle
    // is destroyed.
    lifecycleScope.launch {
        // Collection stops when the lifecycle drops below minActiveState and restarts from scratch
        // when it rises again.
        lifecycle.repeatOnLifecycle(minActiveState) {
            block()
        }
    }
}
