/*
 * Serializable banner data: an image, a background color string and an action that may be null.
 */
package com.gardarix.yonder.data.entity.promotion

import com.gardarix.yonder.data.entity.common.ImageEntity
import kotlinx.serialization.Serializable

@Serializable
data class PromotionBannerEntity(
    val image: ImageEntity,
    val backgroundColor: String,
    val action: PromotionMissionBannerActionEntity?
)
