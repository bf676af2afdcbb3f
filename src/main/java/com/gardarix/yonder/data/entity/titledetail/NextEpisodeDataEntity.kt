/*
 * Serializable record pairing a Long id with a String name for an episode.
 */
package com.gardarix.yonder.data.entity.titledetail

import kotlinx.serialization.Serializable

@Serializable
data class NextEpisodeDataEntity(
    val id: Long,
    val name: String,
)
