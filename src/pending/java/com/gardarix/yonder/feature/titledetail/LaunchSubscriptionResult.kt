/*
 * Ties subscription-result collection to the fragment's view lifecycle, active only at
 * minActiveState or above.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend inline fun TitleDetailFragment.launchSubscriptionResult(
    minActiveState: Lifecycle.State,
) {
    // viewLifecycleOwner throws unless the fragment currently has a view, so call this only after
    // onCreateView.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        collectSubscriptionResult()
    }
}
