/*
 * Same retry as the first handler: refreshUserCoin on the account view model, then a reload of the
 * history source.
 */
package com.gardarix.yonder.feature.account.coinhistory

import android.view.View

internal class RetryClickHandler2(
    private val fragment: CoinPurchaseHistoryFragment
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        fragment.accountViewModel.refreshUserCoin()
        fragment.viewModel.historySource.reload()
    }
}
