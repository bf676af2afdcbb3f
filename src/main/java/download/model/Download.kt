/*
 * Holds one episode download's record: owner, title and episode identity, remote fileUrl and
 * optional local filePath, byte counts, access authority with its expiry, and its DownloadState.
 */
package download.model

import com.gardarix.yonder.domain.model.download.DownloadState
import com.gardarix.yonder.domain.model.library.download.Authority

/**
 * As a data class, equality and copy() cover every field, so records differing only in
 * downloadSize are unequal.
 */
data class Download(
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
    val authority: Authority,
    val expirationTime: Long,
    val isFree: Boolean,
    val downloadState: DownloadState
)
