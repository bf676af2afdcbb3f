/*
 * Forwards each coin purchase history paging emission from the view model to onPagingData, scoped
 * to the fragment's view lifecycle.
 */
package com.gardarix.yonder.feature.account.coinhistory

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal fun CoinPurchaseHistoryFragment.collectPagingData(minActiveState: Lifecycle.State) {
    viewLifecycleOwner.lifecycleScope.launch {
        // Below minActiveState the collection is cancelled, and it subscribes to the flow again
        // once that state is reached again.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            viewModel.coinPurchaseHistoryPagingData.collect {
                onPagingData(it)
            }
        }
    }
}
