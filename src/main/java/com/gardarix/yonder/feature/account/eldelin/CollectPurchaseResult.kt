/*
 * Turns the outcome of a coin purchase pipeline into dialogs, view model updates and event
 * logging. On success it refreshes the user's coin balance and the package list, then picks one of
 * three dialogs. The choice depends on whether a shortfall was recorded and whether the purchased
 * amount covers it. In the shortfall cases it also updates the view model's pending value and the
 * adapter's shortfall display. It then logs completion events and launches another completion
 * event in the view lifecycle scope. On error each exception type maps to its own dialog, the
 * no-op case shows nothing, and loading results are ignored.
 */
package com.gardarix.yonder.feature.account.eldelin

import android.content.ContextWrapper
import androidx.lifecycle.lifecycleScope
import app.eldelin.CoinPurchasePipeData
import com.gardarix.yonder.domain.exception.eldelin.RechargeLimitationReachedException
import com.gardarix.yonder.domain.exception.common.BlackListUserException
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.domain.usecase.account.eldelin.pipeline.CoinPurchaseException
import com.gardarix.yonder.domain.usecase.account.eldelin.pipeline.ReserveCoinSequenceNetworkException
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.StringIds
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.utils.showChooserDialog
import com.gardarix.yonder.feature.common.utils.showConfirmDialog
import kotlinx.coroutines.launch

/**
 * The success path reads fragment.viewLifecycleOwner, which throws when the fragment has no view,
 * so call this only while the view exists.
 */
internal suspend fun collectPurchaseResult(
    fragment: EldeLinFragment,
    result: DataResult<CoinPurchasePipeData>,
) {
    when (result) {
        is DataResult.Success -> {
            val pipeData = result.getDataOrThrow()
            val purchasedCoinAmount = pipeData.totalIssueCount //인앱결재한 코인개수
            val currentUserCoinAmount = pipeData.currentUserCoin //결재하기전 유저의코인개수
            val insufficientCoinAmount = pipeData.insufficientCoin //부족한 코인 개수

            // With no shortfall recorded, only a plain success dialog is shown and the pending
            // value and adapter are left as they were.
            if (insufficientCoinAmount == null) {
                fragment.accountViewModel.refreshUserCoin() //구매후 유저의 보유코인 개수 업데이트
                fragment.eldeLinViewModel.fetchEldeLinPackage()
                fragment.apply {

                    // The balance in the title is computed locally as coins before purchase plus
                    // coins bought, e.g. 30 + 100 shows 130, not read back from the refresh
                    // started above.
                    context?.showConfirmDialog(
                        title = getString(StringResources.eldelin_coin_balance, currentUserCoinAmount + purchasedCoinAmount),
                        description = getString(StringResources.eldelin_success_recharge_coin, purchasedCoinAmount),
                        buttonText = getString(StringResources.common_confirm)
                    )
                }
            } else {
                // The purchase covers the shortfall, e.g. 100 coins bought against 80 missing, so
                // the pending value and the adapter's shortfall are both reset to 0 below.
                if (purchasedCoinAmount >= insufficientCoinAmount) {

                    fragment.accountViewModel.refreshUserCoin() //구매후 유저의 보유코인 개수 업데이트
                    fragment.eldeLinViewModel.fetchEldeLinPackage()

                    fragment.eldeLinViewModel.pendingPurchaseId = 0L
                    fragment.coinAdapter.updateInsufficientCoin(0)

                    // The cast requires the context to be a ContextWrapper or null, otherwise it
                    // throws; the end button runs RechargeSufficientCoinDismiss for this fragment.
                    fragment.apply {

                        (context as ContextWrapper?)?.showChooserDialog(
                            title = getString(StringResources.eldelin_coin_balance, currentUserCoinAmount + purchasedCoinAmount),
                            description = getString(StringResources.eldelin_success_recharge_coin_use_them_now, purchasedCoinAmount),
                            startButtonText = getString(StringResources.common_cancel),
                            endButtonText = getString(StringResources.common_confirm),
                            onClickEndButton = RechargeSufficientCoinDismiss(fragment),
                        )
                    }
                } else {
                    fragment.accountViewModel.refreshUserCoin() //구매후 유저의 보유코인 개수 업데이트
                    fragment.eldeLinViewModel.fetchEldeLinPackage()

                    // The pending value drops by the coins bought and is floored at 0, e.g. 80
                    // pending and 30 bought leaves 50; a null pending value stays null.
                    fragment.eldeLinViewModel.pendingPurchaseId =
                        fragment
                            .eldeLinViewModel
                            .pendingPurchaseId
                            ?.minus(purchasedCoinAmount)
                            ?.coerceAtLeast(0L) // 음수 방지 0으로 대체 (구매한 갯수가 구매해야하는 코인수량보다 많을 때 음수가 발생할 수 있음.)
                    // The adapter receives 0 when the pending value is null, so it never sees a
                    // missing amount.
                    fragment.coinAdapter.updateInsufficientCoin(fragment.eldeLinViewModel.pendingPurchaseId ?: 0L)

                    fragment.apply {

                    // The remaining pending value picks the plural form as an Int and is also
                    // passed as the format argument shown in the text.
                    context?.showConfirmDialog(
                        title = getString(StringResources.eldelin_coin_balance, currentUserCoinAmount + purchasedCoinAmount),
                        description = resources.getQuantityString(
                            StringIds.eldelin_success_recharge_lack_of_coin,
                            fragment.eldeLinViewModel.pendingPurchaseId
                                ?.toInt() ?: 0,
                            fragment.eldeLinViewModel.pendingPurchaseId,
                        ),
                        buttonText = getString(StringResources.common_ok),
                    )
                    }
                }
            }

            // Logging follows whichever dialog branch ran, and each logEvent call is skipped when
            // the fragment has no context.
            fragment.context?.logEvent(EldeLinPurchaseCompleteEventBuilder(pipeData))

            // This runs in the view's lifecycle scope, so it is cancelled if the view is destroyed
            // first; this function returns without waiting for it.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                sendEldeLinPurchaseCompleteFirstEvent(fragment, pipeData)
            }

            fragment.context?.logEvent(EldeLinPurchasedAppsflyerEventBuilder(pipeData))
            fragment.context?.logEvent(BrazeAttributeLogger(pipeData))

            // A final balance refresh runs after the logging calls on every success path.
            fragment.accountViewModel.refreshUserCoin()
        }

        is DataResult.Error -> {
            // Branches are tested top to bottom, so any throwable not matched earlier falls to the
            // generic error dialog at the end.
            when (val throwable = result.throwable) {
                is BlackListUserException -> {
                    fragment.context?.showConfirmDialog(
                        title = fragment.getString(StringResources.payment_dialog_black_list_message),
                    )
                }

                is RechargeLimitationReachedException -> {
                    // Confirming calls finishIfNoBackStack on the fragment, so this limit error
                    // can take the user off the screen.
                    fragment.context?.showConfirmDialog(
                        title = fragment.getString(StringResources.eldelin_error_recharge_limit_reached),
                        buttonText = fragment.getString(StringResources.common_ok),
                        onClickButton = fragment::finishIfNoBackStack,
                    )
                }

                is ReserveCoinSequenceNetworkException -> {
                    // The retry button hands the fragment to PurchaseFailedRetryScope.
                    fragment.context?.showConfirmDialog(
                        title = fragment.getString(StringResources.network_error_title),
                        description = fragment.getString(StringResources.network_error_description),
                        buttonText = fragment.getString(StringResources.common_retry),
                        onClickButton = PurchaseFailedRetryScope(fragment),
                    )
                }

                is CoinPurchaseException.PlayStoreException -> {
                    // The elvis return leaves the function when the safe call yields null, as it
                    // does when the fragment has no context.
                    fragment.context?.showConfirmDialog(
                        title = fragment.getString(StringResources.eldelin_error_store_error),
                    ) ?: return
                }

                is CoinPurchaseException.RechargeRuntimeException -> {
                    fragment.context?.showConfirmDialog(
                        title = fragment.getString(StringResources.eldelin_error_during_recharge),
                    ) ?: return
                }

                is CoinPurchaseException.NetworkException -> {
                    fragment.context?.showConfirmDialog(
                        title = fragment.getString(StringResources.network_error_title),
                    ) ?: return
                }

                is CoinPurchaseException.NoOpException -> {
                    // UI 노출 자체를 생략할 시
                    return
                }

                else -> {
                    // Any throwable not matched above, including unrelated exception types, gets
                    // this generic recharge error.
                    fragment.context?.showConfirmDialog(
                        title = fragment.getString(StringResources.eldelin_error_common),
                    )
                }
            }

        }

        is DataResult.Loading -> {
            // nothing to do
        }
    }
}
