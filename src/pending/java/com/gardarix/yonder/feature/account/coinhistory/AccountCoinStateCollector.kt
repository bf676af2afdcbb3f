/*
 * Passes each account coin UI state straight to accountInfoAdapter through submitItem.
 */
package com.gardarix.yonder.feature.account.coinhistory

import account.ui.AccountCoinUiState

internal suspend fun CoinPurchaseHistoryFragment.onAccountCoinUiState(state: AccountCoinUiState) {
    accountInfoAdapter.submitItem(state)
}
