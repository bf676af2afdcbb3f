/*
 * Serializable record of an episode id with an optional purchase number, start and end Long times,
 * and right type.
 */
package com.gardarix.yonder.data.entity.common

import kotlinx.serialization.Serializable

@Serializable
data class EpisodeUserRightEntity(
    val episodeId: Long,
    val purchaseNo: Long?,
    val startDateTime: Long?,
    val endDateTime: Long?,
    val rightType: RightTypeEntity?,
)
