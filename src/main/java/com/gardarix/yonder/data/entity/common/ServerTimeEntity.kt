/*
 * Serializable wrapper holding one required Long value under the key result.
 */
package com.gardarix.yonder.data.entity.common

import kotlinx.serialization.Serializable

@Serializable
data class ServerTimeEntity(
	val result: Long,
)
