/*
 * Serializable episode record with an id, a nullable name, a string number and a free flag.
 */
package com.gardarix.yonder.data.entity.viewer

import kotlinx.serialization.Serializable

@Serializable
data class EndViewEpisodeDataEntity(
    val id: Long,
    val name: String?,
    val no: String,
    val isFree: Boolean,
)
