/*
 * Serializable roulette promotion state; the join status, join time, coins and notices may each be
 * null.
 */
package com.gardarix.yonder.data.entity.promotion

import kotlinx.serialization.Serializable

@Serializable
data class PromotionRouletteInfoEntity(
    val promotionKey: String,
    val header: String,
    val isExpired: Boolean,
    val joinStatus: String?,
    val joinedAt: Long?,
    val coins: List<String>?,
    val notices: PromotionNoticesEntity?,
)
