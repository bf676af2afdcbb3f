/*
 * Renders each UI state from the view model, collecting only while the view lifecycle is at least
 * the given state; repeatOnLifecycle stops collection when it drops below and restarts it on
 * return.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PromotionRouletteFragment.observeUiStateOnLifecycle(
    lifecycleState: Lifecycle.State,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
        viewModel.uiStateFlow.collectLatest { uiState -> renderUiState(uiState) }
    }
}
