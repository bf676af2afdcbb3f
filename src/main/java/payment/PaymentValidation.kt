/*
 * Holds a purchase check for one episode: coins owned and needed, which unlock routes are
 * possible, the allowed purchase type, rent length, bundle offers and an optional tooltip.
 */
package payment

import app.model.FontColorReplaceData
import com.gardarix.yonder.domain.model.common.PurchaseType

data class PaymentValidation(
    val titleId: Long,
    val episodeId: Long,
    val ownCoinCount: Long,
    val needCoinCount: Long,
    val isPossiblePass: Boolean,
    val isPossibleDailyUnlock: Boolean,
    val currentAvailablePurchaseType: PurchaseType,
    val rentDays: Int,
    val purchaseBundleList: List<PurchaseBundle>,
    val purchasePopupTooltip: FontColorReplaceData?,
) {
    data class PurchaseBundle(
        val episodeCount: Int,
        val needCoinCount: Long,
    ) {
        companion object {
            /**
             * A bundle with zero episodes and zero coins needed.
             */
            val EMPTY_PURCHASE_BUNDLE = PurchaseBundle(0, 0)
        }
    }
}
