/*
 * Shows or hides the binding's empty state whenever the view model's empty-data flag emits.
 */
package com.gardarix.yonder.feature.rewards.readforfree

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ReadForFreeFragment.collectIsDataEmpty() {
    viewModel.isDataEmpty.collectLatest { isDataEmpty ->
        binding.setEmptyVisible(isDataEmpty)
    }
}
