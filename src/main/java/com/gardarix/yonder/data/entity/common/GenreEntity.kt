/*
 * Serializable genre record whose defaults let decoding proceed when fields are absent.
 */
package com.gardarix.yonder.data.entity.common

import kotlinx.serialization.Serializable

@Serializable
data class GenreEntity(
    val id: Long = 0,
    val name: String = "",
)
