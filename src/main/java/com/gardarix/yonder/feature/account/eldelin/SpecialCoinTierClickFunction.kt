/*
 * Handles a click on a special coin tier. It launches a coroutine in the fragment's view lifecycle
 * scope that starts a purchase on the fragment's view model. It also logs a tier-click event,
 * without waiting for that coroutine, when the fragment has a context.
 */
package com.gardarix.yonder.feature.account.eldelin

import account.ui.AccountCoinUiState
import androidx.lifecycle.lifecycleScope
import app.eldelin.CoinPurchasePipeData
import app.eldelin.SpecialCoinTier
import com.gardarix.yonder.eventlog.core.logEvent
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal class SpecialCoinTierClickFunction(private val receiver: Any) :
    Function1<SpecialCoinTier, Unit> {
    override fun invoke(specialCoinTier: SpecialCoinTier) {
        // The receiver must be an EldeLinFragment; any other type throws ClassCastException here.
        val fragment = this.receiver as EldeLinFragment
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch(
            EmptyCoroutineContext,
            CoroutineStart.DEFAULT,
            {
                val viewModel = fragment.eldeLinViewModel
                val finalCoinTier = specialCoinTier.coin
                // For example, an issueCount of 100 and a bonusCount of 20 give a coinCount of
                // 120.
                val coinCount = finalCoinTier.issueCount + finalCoinTier.bonusCount
                // The cast throws if accountInfo holds any other state type. A null totalCount
                // becomes 0.
                val coinBalance = (fragment.accountViewModel.accountInfo.value as AccountCoinUiState).totalCount ?: 0L
                viewModel.startPurchase(
                    CoinPurchasePipeData(
                        finalCoinTier,
                        true,
                        coinCount,
                        coinBalance,
                        fragment.eldeLinViewModel.pendingPurchaseId,
                        null,
                        true,
                        null,
                    ),
                )
            },
        )
        // A detached fragment has no context, so the event is skipped.
        fragment.context?.let { context ->
            context.logEvent(
                CoinTierClickEventLogger(
                    specialCoin = true,
                    coinTier = specialCoinTier.coin,
                ),
            )
        }
    }
}
