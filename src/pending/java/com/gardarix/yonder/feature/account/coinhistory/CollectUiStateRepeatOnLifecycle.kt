/*
 * Collects account info only while the owner fragment's view lifecycle is at least minActiveState,
 * and starts again each time it returns to that state.
 */
package com.gardarix.yonder.feature.account.coinhistory

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun CoinPurchaseHistoryFragment.collectUiStateRepeatOnLifecycle(
    owner: Fragment,
    minActiveState: Lifecycle.State,
) {
    owner.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) { collectUiStateAccountInfo() }
}
