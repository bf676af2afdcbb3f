/*
 * Serializable thumbnail source with width and height, each defaulting to empty or zero when
 * absent.
 */
package com.gardarix.yonder.data.entity.common

import kotlinx.serialization.Serializable

@Serializable
data class ThumbnailEntity(
	val src: String = "",
	val width: Int = 0,
	val height: Int = 0,
)
