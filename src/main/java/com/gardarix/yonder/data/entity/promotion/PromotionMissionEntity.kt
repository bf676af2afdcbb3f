/*
 * Holds one promotion mission's progress, status, coin reward and styled text as decoded from
 * JSON; only currentCount may be null.
 */
package com.gardarix.yonder.data.entity.promotion

import com.gardarix.yonder.data.entity.common.FontColorReplaceDataEntity
import kotlinx.serialization.Serializable

@Serializable
data class PromotionMissionEntity(
    val currentCount: Int?,
    val goalCount: Int,
    val missionStatus: MissionStatusEntity,
    val rewardCoin: Int,
    val styledText: FontColorReplaceDataEntity,
)
