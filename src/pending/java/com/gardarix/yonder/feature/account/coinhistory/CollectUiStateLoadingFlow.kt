/*
 * Mirrors the view model's loading flag onto the swipe-refresh spinner, showing it while the flag
 * is true.
 */
package com.gardarix.yonder.feature.account.coinhistory

import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoinPurchaseHistoryFragment.collectUiStateLoadingFlow() {
    viewModel.loading
        .collectLatest { loading ->
            binding.swipeRefreshLayout.isRefreshing = loading
        }
}
