/*
 * Serializable entity where every field has a default: itemCount 0, expireAt 0, itemType
 * JoinPromotionTypeEntity.NONE.
 */
package com.gardarix.yonder.data.entity.promotion

import kotlinx.serialization.Serializable

@Serializable
data class JoinPromotionEntity(
    val itemCount: Int = 0,
    val itemType: JoinPromotionTypeEntity = JoinPromotionTypeEntity.NONE,
    val expireAt: Long = 0,
)
