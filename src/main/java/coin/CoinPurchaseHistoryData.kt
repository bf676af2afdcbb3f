/*
 * Holds one coin purchase record as an immutable value, with price, coin counts and nullable
 * expiry, refund and event fields.
 */
package coin

import com.gardarix.yonder.domain.model.account.coinhistory.CoinType

/**
 * The generated equals compares all thirteen fields, so records match only when every field
 * matches.
 */
data class CoinPurchaseHistoryData(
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
)
