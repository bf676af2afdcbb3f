package com.gardarix.yonder.data.entity.download

import com.gardarix.yonder.domain.model.library.download.Authority

/**
 * One row of the in-memory DownloadRequestEntity table: an episode download asked for and its
 * progress.
 */
data class DownloadRequestEntity(
    @JvmField val userIdNo: String?,
    @JvmField val title: String?,
    @JvmField val thumbnail: String?,
    @JvmField val titleId: Long,
    @JvmField val episodeId: Long,
    @JvmField val episodeNo: String?,
    @JvmField val episodeName: String?,
    @JvmField val fileUrl: String?,
    @JvmField val fileSize: Long,
    @JvmField val downloadSize: Long,
    @JvmField val progress: Int,
    @JvmField val downloadState: DownloadStateEntity,
    @JvmField val authority: Authority,
    @JvmField val expirationTime: Long,
    @JvmField val isFree: Boolean,
)
