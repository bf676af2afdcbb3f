/*
 * Serializable pair of gift box and daily unlock join statuses.
 */
package com.gardarix.yonder.data.entity.promotion

import com.gardarix.yonder.data.entity.common.GiftBoxInfoEntity
import kotlinx.serialization.Serializable

/**
 * Either status may be null.
 */
@Serializable
data class PromotionInfoEntity(
    val giftBoxJoinStatus: GiftBoxInfoEntity?,
    val dailyUnlockJoinStatus: DailyUnlockInfoEntity?
)
