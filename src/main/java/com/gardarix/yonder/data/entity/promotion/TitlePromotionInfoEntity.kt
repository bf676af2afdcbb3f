/*
 * Serializable holder of gift-box and daily-unlock join statuses; either may be null, though
 * neither has a default.
 */
package com.gardarix.yonder.data.entity.promotion

import com.gardarix.yonder.data.entity.common.GiftBoxInfoEntity
import kotlinx.serialization.Serializable

@Serializable
data class TitlePromotionInfoEntity(
    val giftBoxJoinStatus: GiftBoxInfoEntity?,
    val dailyUnlockJoinStatus: DailyUnlockInfoEntity?,
)
