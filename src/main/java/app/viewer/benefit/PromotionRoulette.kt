/*
 * Roulette state: an expiry flag plus a nullable join status, join timestamp and list of coin
 * strings.
 */
package app.viewer.benefit

import com.gardarix.yonder.domain.model.promotion.RouletteStatus

data class PromotionRoulette(
    val isExpired: Boolean,
    val joinStatus: RouletteStatus?,
    val joinedAt: Long?,
    val coins: List<String>?,
)
