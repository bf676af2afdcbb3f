/*
 * Serializable viewing-history record keyed by title and episode ids, with location, viewedAt and
 * a nullable readCompleted.
 */
package com.gardarix.yonder.data.entity.viewer

import kotlinx.serialization.Serializable

@Serializable
data class SaveHistoryDataEntity(
    val titleId: Long,
    val episodeId: Long,
    val location: String,
    val viewedAt: Long,
    val readCompleted: Boolean?,
)
