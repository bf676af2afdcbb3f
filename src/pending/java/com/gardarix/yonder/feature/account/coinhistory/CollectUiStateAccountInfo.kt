/*
 * Shows the account's coin balance and loads purchase history in the account's language each time
 * account info is emitted.
 */
package com.gardarix.yonder.feature.account.coinhistory

import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoinPurchaseHistoryFragment.collectUiStateAccountInfo() {
    accountViewModel.accountInfo
        .collectLatest { accountInfo ->
            binding.availableCoinAmountTextView.text =
                accountInfo.balance.toString()

            // A blank language code skips the load, so the history waits for a later emission that
            // has a language code.
            if (accountInfo.languageCode.isNotBlank()) {
                viewModel.loadPurchaseHistory(
                    languageCode = accountInfo.languageCode,
                    isPullToRefresh = false
                )
            }
        }
}
