/*
 * Feeds each PagingData emitted by a flow into the fragment's purchase-history adapter, so
 * collecting the flow drives what the list shows.
 */
package com.gardarix.yonder.feature.account.coinhistory

import androidx.paging.PagingData
import app.coin.ui.CoinPurchaseHistoryUiState
import kotlinx.coroutines.flow.FlowCollector

internal class CoinPurchaseHistoryPagingDataCollector(
    private val fragment: CoinPurchaseHistoryFragment
) : FlowCollector<PagingData<CoinPurchaseHistoryUiState>> {
    override suspend fun emit(value: PagingData<CoinPurchaseHistoryUiState>) {
        // Each emission replaces the data the adapter is showing.
        fragment.coinPurchaseHistoryAdapter.submitData(value)
    }

}
