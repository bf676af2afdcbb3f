/*
 * Holds one downloaded episode's ids, names, file size, access authority, expiry time and free
 * flag as an immutable value.
 */
package app.download.model

import com.gardarix.yonder.domain.model.library.download.Authority

data class DownloadEpisode(
    val titleId: Long,
    val titleName: String,
    val episodeId: Long,
    val episodeNo: String,
    val episodeName: String?,
    val fileSize: Long,
    val authority: Authority,
    val expirationTime: Long,
    val isFree: Boolean
)
