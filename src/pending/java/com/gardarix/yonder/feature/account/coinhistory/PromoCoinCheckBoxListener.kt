/*
 * Reacts to the promo-coin checkbox by removing the body section from the concatenated list,
 * storing the checkbox value in the view model's isLoading flow and setting the layout hidden.
 */
package com.gardarix.yonder.feature.account.coinhistory

import com.gardarix.yonder.feature.common.view.ViewState
import kotlinx.coroutines.flow.update

internal class PromoCoinCheckBoxListener(
    private val fragment: CoinPurchaseHistoryFragment
) : Function1<Boolean, Unit> {
    override fun invoke(isPromoCoin: Boolean) {
        fragment.concatAdapter.removeAdapter(fragment.bodyAdapter)
        fragment.viewModel.isLoading.update { isPromoCoin }
        fragment.viewModel.setLayoutState(ViewState.HiddenState)
    }
}
