/*
 * Reruns observeUiStateBlock each time the view lifecycle reaches minActiveState; the call
 * suspends until that lifecycle is destroyed.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend inline fun TitleDetailFragment.launchObserveUiState(
    minActiveState: Lifecycle.State,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        observeUiStateBlock()
    }
}
