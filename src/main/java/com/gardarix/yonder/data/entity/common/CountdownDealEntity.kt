/*
 * Serializable countdown deal data; each field has a default, so missing keys decode to empty or
 * zero.
 */
package com.gardarix.yonder.data.entity.common

import kotlinx.serialization.Serializable

@Serializable
data class CountdownDealEntity(
    val description: String = "",
    val freeEpisodeCount: Int = 0,
    val leftDays: Int = 0,
)
