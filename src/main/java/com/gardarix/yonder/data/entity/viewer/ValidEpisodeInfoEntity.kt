/*
 * Serializable episode record holding a numeric id, the string no, and whether it is free.
 */
package com.gardarix.yonder.data.entity.viewer

import kotlinx.serialization.Serializable

@Serializable
data class ValidEpisodeInfoEntity(
  val id: Long,
  val no: String,
  val isFree: Boolean,
)
