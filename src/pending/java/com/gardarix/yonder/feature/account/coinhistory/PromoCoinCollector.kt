package com.gardarix.yonder.feature.account.coinhistory

import app.coin.ui.PagingFooterAdapter
import com.gardarix.yonder.feature.common.utils.submitNullableItem

internal suspend fun CoinPurchaseHistoryFragment.onPromoCoinChecked(checked: Boolean) {
    binding.setPromoCoinChecked(checked)
    // Every change is submitted, including false, so the checkbox row mirrors the current value.
    promoCoinCheckBoxAdapter.submitNullableItem(checked)

    if (checked) {
        // Attach the promo coin adapter only if no such adapter is attached yet
        val headerExists = concatAdapter.adapters
            .any { item -> item is PagingFooterAdapter }
        // Checking the box again never attaches a second copy of the adapter.
        if (!headerExists) {
            concatAdapter.addAdapter(promoCoinCheckBoxAdapter)
        }
    }
}
