/*
 * Serializable record of one coin purchase: time, coin type, price with currency, coin counts, and
 * nullable expiry, refund, bonus text and event name.
 */
package com.gardarix.yonder.data.entity.account.coinhistory

import kotlinx.serialization.Serializable

@Serializable
data class CoinPurchaseHistoryDataEntity(
    val purchaseNo: Long,
    val purchasedAt: Long,
    val coinType: String,
    val currency: String,
    val price: Double,
    val totalCount: Int,
    val expiredAt: Long?,
    val refundedAt: Long?,
    val issueCount: Int,
    val bonusCount: Int,
    val units: String,
    val bonusPhrase: String?,
    val eventName: String?,
)
