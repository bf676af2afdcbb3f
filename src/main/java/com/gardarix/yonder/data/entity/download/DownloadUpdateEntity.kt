/*
 * Bundles one user's download record for a title episode: file source, sizes, access rights and
 * state.
 */
package com.gardarix.yonder.data.entity.download

import kotlinx.serialization.Serializable

/**
 * filePath alone may be null; all other fields are required.
 */
@Serializable
data class DownloadUpdateEntity(
    val userIdNo: String,
    val titleId: Long,
    val episodeId: Long,
    val thumbnail: String,
    val fileUrl: String,
    val filePath: String?,
    val fileSize: Long,
    val downloadSize: Long,
    val authority: AuthorityEntity,
    val expirationTime: Long,
    val isFree: Boolean,
    val downloadState: DownloadStateEntity,
)
