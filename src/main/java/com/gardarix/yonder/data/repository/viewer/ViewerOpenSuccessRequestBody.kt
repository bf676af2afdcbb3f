/*
 * Serializable request body holding a title id and an episode id.
 */
package com.gardarix.yonder.data.repository.viewer

import kotlinx.serialization.Serializable

@Serializable
data class ViewerOpenSuccessRequestBody(
    val titleId: Long,
    val episodeId: Long,
)
