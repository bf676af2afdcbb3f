/*
 * Pushes the view model's latest UI state into the binding through setUiState.
 */
package com.gardarix.yonder.feature.rewards.giftbox

import kotlinx.coroutines.flow.collectLatest

internal suspend fun GiftBoxFragment.observeUiStateFlow() {
    viewModel.uiStateFlow.collectLatest { uiState -> binding.setUiState(uiState) }
}
