/*
 * Turns the history adapter's paging load states into layout states and passes each to the view
 * model; collectLatest drops a stale update when a newer state arrives.
 */
package com.gardarix.yonder.feature.account.coinhistory

import com.gardarix.yonder.feature.common.view.toLayoutStateFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoinPurchaseHistoryFragment.collectPagingDataErrorFlow() {
    coinPurchaseHistoryAdapter.loadStateFlow
        .toLayoutStateFlow()
        .collectLatest { state ->
            viewModel.setLayoutState(state)
        }
}
