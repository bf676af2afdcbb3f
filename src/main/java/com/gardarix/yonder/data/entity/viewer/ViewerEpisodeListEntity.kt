/*
 * Wraps a decoded list of episodes; an absent items field decodes to an empty list.
 */
package com.gardarix.yonder.data.entity.viewer

import kotlinx.serialization.Serializable

@Serializable
data class ViewerEpisodeListEntity(
    val items: List<ViewerEpisodeEntity> = emptyList(),
)
