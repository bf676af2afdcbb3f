/*
 * Serializable record of a daily unlock id, its Long end date and remaining ticket count.
 */
package com.gardarix.yonder.data.entity.titledetail

import kotlinx.serialization.Serializable

@Serializable
data class DailyUnlockParticipationDataEntity(
    val dailyUnlockId: Long,
    val endDate: Long,
    val remainingFreeTicketCount: Int,
)
