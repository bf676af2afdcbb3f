/*
 * Every field has a default, so kotlinx.serialization decodes input that omits any of them.
 */
package com.gardarix.yonder.data.entity.viewer

import kotlinx.serialization.Serializable

@Serializable
data class ViewerEpisodeEntity(
  val id: Long = 0,
  val no: String = "",
  val name: String = "",
)
