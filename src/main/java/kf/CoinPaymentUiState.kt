/*
 * Holds the coin payment popup's data and derives the cost and shortfall of whichever bundle is
 * picked. The companion's of builds it from the payment validation's bundle list and decides by
 * list size which options show. neededCoin, hasEnoughCoin and remainingCoin all read the same two
 * selection flags.
 */
package kf

import com.gardarix.yonder.feature.common.uistate.FontColorReplaceDataUiState
import payment.PaymentValidation.PurchaseBundle

/**
 * What the coin payment popup shows: the episode's title, the user's coins, the unlock bundle and
 * the two further bundle options (each shown only when offered), which one is picked, and the
 * tooltip under the popup.
 */
data class CoinPaymentUiState(
    val title: String,
    val coinBalance: Long,
    val unlockBundle: PurchaseBundle,
    val dailyBundle: PurchaseBundle = PurchaseBundle.EMPTY_PURCHASE_BUNDLE,
    val passBundle: PurchaseBundle = PurchaseBundle.EMPTY_PURCHASE_BUNDLE,
    val isBundleVisible: Boolean = false,
    val isDailyUnlockVisible: Boolean = false,
    val isPassVisible: Boolean = false,
    val isUnlocked: Boolean = true,
    val isDailyUnlockSelected: Boolean = false,
    val isPassSelected: Boolean = false,
    val tooltip: FontColorReplaceDataUiState? = null,
) {
    val showTooltip: Boolean get() = tooltip != null

    /** The coins the picked option costs. */
    fun neededCoin(): Long = when {
        // If both flags are set, the daily bundle wins; with neither set, the unlock bundle's
        // count applies.
        isDailyUnlockSelected -> dailyBundle.needCoinCount
        isPassSelected -> passBundle.needCoinCount
        else -> unlockBundle.needCoinCount
    }

    /**
     * Equality counts as enough: a balance of 100 against a cost of 100 passes, and remainingCoin
     * gives 0. With a balance of 30 against a cost of 50, this fails and remainingCoin gives 20.
     */
    fun hasEnoughCoin(): Boolean = coinBalance >= neededCoin()

    /** The coins missing for the picked option (0 when there are enough). */
    fun remainingCoin(): Long = (neededCoin() - coinBalance).coerceAtLeast(0L)

    /**
     * With two bundles, the daily option shows and the pass stays hidden and empty. With one
     * bundle, both options are hidden. An empty list falls back to PurchaseBundle(1,
     * needCoinCount) and hides both options, while isUnlocked and the selections keep their
     * defaults.
     */
    companion object {
        /**
         * The popup for [bundles] as the payment validation lists them: the first unlocks the
         * episode, the second and third are the further options.
         */
        fun of(title: String, coinBalance: Long, needCoinCount: Long, bundles: List<PurchaseBundle>, tooltip: FontColorReplaceDataUiState?) =
            CoinPaymentUiState(
                title = title,
                coinBalance = coinBalance,
                unlockBundle = bundles.firstOrNull() ?: PurchaseBundle(1, needCoinCount),
                dailyBundle = bundles.getOrNull(1) ?: PurchaseBundle.EMPTY_PURCHASE_BUNDLE,
                passBundle = bundles.getOrNull(2) ?: PurchaseBundle.EMPTY_PURCHASE_BUNDLE,
                isBundleVisible = bundles.size > 1,
                isDailyUnlockVisible = bundles.size > 1,
                isPassVisible = bundles.size > 2,
                tooltip = tooltip,
            )
    }
}
