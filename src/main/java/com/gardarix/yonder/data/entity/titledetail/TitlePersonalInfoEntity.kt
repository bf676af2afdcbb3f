/*
 * Holds per-title personal state for serialization; because no property has a default,
 * kotlinx.serialization requires every key, including the nullable ones, unless the format is
 * configured otherwise.
 */
package com.gardarix.yonder.data.entity.titledetail

import kotlinx.serialization.Serializable

@Serializable
data class TitlePersonalInfoEntity(
    val isSubscribed: Boolean,
    val nextEpisode: NextEpisodeDataEntity?,
    val currentAvailablePassCount: Int,
    val receivablePassCount: Int,
    val dailyUnlockParticipation: DailyUnlockParticipationDataEntity?,
    val giftBoxParticipation: GiftBoxParticipationDataEntity?,
)
