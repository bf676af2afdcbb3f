/*
 * Collects the loading flag only while the owner's view lifecycle is at least minActiveState;
 * repeatOnLifecycle suspends the caller until that lifecycle is destroyed.
 */
package com.gardarix.yonder.feature.account.coinhistory

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun CoinPurchaseHistoryFragment.collectUiStateViewModelRepeatOnLifecycle(
    owner: Fragment,
    minActiveState: Lifecycle.State,
) {
    owner.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) { collectUiStateLoadingFlow() }
}
