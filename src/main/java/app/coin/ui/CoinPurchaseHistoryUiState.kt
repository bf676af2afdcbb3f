/*
 * Holds one coin history row's values for binding, with two flags derived once at construction and
 * read by the history adapter to choose its label text.
 */
package app.coin.ui

import com.gardarix.yonder.domain.model.account.coinhistory.CoinType

data class CoinPurchaseHistoryUiState(
    val purchaseNo: Long,
    val purchasedAt: Long,
    val coinType: CoinType,
    val currency: String,
    val price: Double,
    val totalCount: Int,
    val expiredAt: Long?,
    val refundedAt: Long?,
    val issueCount: Int,
    val bonusCount: Int,
    val units: String,
    val bonusPhrase: String,
    val eventName: String?
) {
    /**
     * A row with any refund time counts as canceled; being outside the constructor, this is
     * excluded from equals, but it follows from refundedAt anyway.
     */
    val isCanceled = refundedAt != null
    /**
     * A bonusCount of 0 or below gives false, selecting the description without a bonus.
     */
    val hasBonusCoin = bonusCount > 0
}

/** The row shown for one coin purchase record: the same values. */
fun coin.CoinPurchaseHistoryData.toUiState(): CoinPurchaseHistoryUiState =
    CoinPurchaseHistoryUiState(
        purchaseNo, purchasedAt, coinType, currency, price, totalCount, expiredAt, refundedAt, issueCount, bonusCount,
        units, bonusPhrase, eventName,
    )
