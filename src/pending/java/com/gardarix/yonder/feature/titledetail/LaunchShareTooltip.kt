/*
 * Restarts share-tooltip collection whenever the view lifecycle reaches minActiveState and cancels
 * it below that state.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend inline fun TitleDetailFragment.launchShareTooltip(
    minActiveState: Lifecycle.State,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        collectShareTooltip()
    }
}
