/*
 * Carries a promotion's key, an optional header, and its components grouped into a list of
 * sections.
 */
package com.gardarix.yonder.data.entity.promotion

import kotlinx.serialization.Serializable

@Serializable
data class PromotionMissionInfoEntity(
    val header: String?,
    val promotionKey: String,
    val sections: List<List<PromotionComponentEntity>>,
)
