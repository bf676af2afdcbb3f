/*
 * Serializable record bundling a free episode count, days left and a Long endAt.
 */
package com.gardarix.yonder.data.entity.titledetail

import kotlinx.serialization.Serializable

@Serializable
data class CountdownDealEntity(
    val freeEpisodeCount: Int,
    val leftDays: Int,
    val endAt: Long,
)
