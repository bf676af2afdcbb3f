/*
 * Describes one user's downloaded episode as a serializable record: its source URL, local path,
 * byte sizes, access authority, expiration time and download state.
 */
package com.gardarix.yonder.data.entity.download

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization builds this class's serializer from its constructor properties.
 */
@Serializable
data class DownloadEntity(
    val userIdNo: String,
    val title: String,
    val thumbnail: String,
    val titleId: Long,
    val episodeId: Long,
    val episodeNo: String,
    val episodeName: String?,
    val fileUrl: String,
    val filePath: String?,
    val fileSize: Long,
    val downloadSize: Long,
    val timestamp: Long,
    val authority: AuthorityEntity,
    val expirationTime: Long,
    val isFree: Boolean,
    val downloadState: DownloadStateEntity
)
