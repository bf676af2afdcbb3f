package com.gardarix.yonder.feature.account.eldelin

import account.ui.AccountCoinUiState
import androidx.activity.v_2
import app.eldelin.CoinPurchasePipeData
import app.eldelin.SpecialCoinTier
import com.gardarix.yonder.eventlog.core.logEvent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.s_2

internal class SpecialCoinTierClickFunction(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    EldeLinFragment::class.java,
    "onClickSpecialCoinTier",
    "onClickSpecialCoinTier(Lcom/gardarix/yonder/domain/model/account/eldelin/SpecialCoinTier;)V",
    0,
),
    Function1<SpecialCoinTier, Unit> {
    /**
     * Starts a purchase of the special tier within the view lifecycle scope, then logs the click.
     */
    override fun invoke(specialCoinTier: SpecialCoinTier) {
        val fragment = this.receiver as EldeLinFragment
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        // Launching in the view lifecycle scope cancels the pending work when the fragment's view
        // is destroyed.
        v_2.d0(
            s_2.x(viewLifecycleOwner),
            null,
            null,
            {
                val viewModel = fragment.eldeLinViewModel
                val finalCoinTier = specialCoinTier.coin
                // The purchase count includes bonus coins, e.g. 100 issued plus 20 bonus gives
                // 120.
                val coinCount = finalCoinTier.issueCount + finalCoinTier.bonusCount
                // The cast requires the account state to be AccountCoinUiState; a missing total
                // counts as a balance of 0.
                val coinBalance = (fragment.accountViewModel.uiState.value as AccountCoinUiState).totalCount ?: 0L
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
            3,
        )
        // Logging is skipped when the fragment is no longer attached and has no context.
        fragment.context?.let { context ->
            logEvent(
                context,
                LogCoinTierClickEvent(
                    isSpecialTab = true,
                    coinTier = specialCoinTier.coin,
                ),
            )
        }
    }
}
