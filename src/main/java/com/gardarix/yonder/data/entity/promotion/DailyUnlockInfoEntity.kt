/*
 * Serializable record where joined is the only non-nullable field; every other field is nullable
 * and has no default, so callers must handle null for each.
 */
package com.gardarix.yonder.data.entity.promotion

import kotlinx.serialization.Serializable

@Serializable
data class DailyUnlockInfoEntity(
    val joined: Boolean,
    val dailyUnlockId: Long?,
    val pelsaTroCount: Int?,
    val availablePassCount: Int?,
    val passProvidingDays: Int?,
    val startedAt: Long?,
    val endedAt: Long?,
    val limitLatestEpisodeCount: Int?,
    val passExpirationPeriod: Int?,
    val dailyUnlockTime: Long?,
    val purchaseGroupId: String?,
)
