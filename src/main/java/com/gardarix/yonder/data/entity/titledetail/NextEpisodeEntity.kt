/*
 * Holds a next-episode record decoded by kotlinx.serialization; every key except name must appear
 * in the input or decoding fails.
 */
package com.gardarix.yonder.data.entity.titledetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NextEpisodeEntity(
    @SerialName("id")
    val id: Long,
    @SerialName("no")
    val no: String,
    @SerialName("name")
    val name: String = "",
    @SerialName("price")
    val price: Float,
    @SerialName("isFree")
    val isFree: Boolean,
)
