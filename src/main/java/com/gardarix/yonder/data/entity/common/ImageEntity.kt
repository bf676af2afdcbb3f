/*
 * Serializable image url with width and height; defaults fill any field missing during decoding.
 */
package com.gardarix.yonder.data.entity.common

import kotlinx.serialization.Serializable

@Serializable
data class ImageEntity(
    val url: String = "",
    val width: Int = 0,
    val height: Int = 0,
)
