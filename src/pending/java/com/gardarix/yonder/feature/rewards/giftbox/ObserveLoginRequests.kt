/*
 * Stops the swipe-refresh spinner whenever the view model emits a login request, ignoring the
 * emitted value.
 */
package com.gardarix.yonder.feature.rewards.giftbox

import kotlinx.coroutines.flow.collectLatest

internal suspend fun GiftBoxFragment.observeLoginRequests() {
    viewModel.loginRequestFlow.collectLatest {
        binding.swipeRefreshLayout.isRefreshing = false
    }
}
