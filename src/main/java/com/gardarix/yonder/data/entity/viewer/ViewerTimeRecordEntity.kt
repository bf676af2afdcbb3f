/*
 * Serializable record of the active duration for one episode of one title; all three fields are
 * required.
 */
package com.gardarix.yonder.data.entity.viewer

import kotlinx.serialization.Serializable

@Serializable
data class ViewerTimeRecordEntity(
    val titleId: Long,
    val episodeId: Long,
    val activeDuration: Long,
)
