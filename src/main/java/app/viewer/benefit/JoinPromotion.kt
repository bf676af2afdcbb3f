/*
 * Describes a join promotion reward; with no arguments it has zero items of type NONE, expiring at
 * 0.
 */
package app.viewer.benefit

import com.gardarix.yonder.domain.model.promotion.JoinPromotionType

data class JoinPromotion(
    val itemCount: Int = 0,
    val itemType: JoinPromotionType = JoinPromotionType.NONE,
    val expireDateTime: Long = 0,
)
