/*
 * Ties title UI state collection to the view lifecycle of the receiver fragment rather than its
 * own lifecycle.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun Fragment.repeatTitleUiState(
    minActiveState: Lifecycle.State,
    fragment: PromotionNormalFragment,
) {
    // Starts collection at minActiveState, cancels it below that state, restarts it on return, and
    // suspends until the view lifecycle is destroyed.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        fragment.collectTitleUiState()
    }
}
