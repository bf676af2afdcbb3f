/*
 * Passes each coin state the account flow emits straight to the fragment's coin adapter, one
 * emission at a time.
 */
package com.gardarix.yonder.feature.account.eldelin

import account.ui.AccountCoinUiState
import kotlinx.coroutines.flow.FlowCollector

internal class AccountInfoCollector(private val fragment: EldeLinFragment) :
    FlowCollector<AccountCoinUiState> {
    override suspend fun emit(value: AccountCoinUiState) {
        fragment.coinAdapter.updateCoinState(value)
    }
}
