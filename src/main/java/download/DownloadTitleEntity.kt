/*
 * Pairs a stored download with its episode counts and combined file size.
 */
package download

import com.gardarix.yonder.data.entity.download.DownloadEntity

data class DownloadTitleEntity(
    val downloadEntity: DownloadEntity,
    val episodeCount: Int,
    val expiredEpisodeCount: Int,
    val totalFileSize: Long
)
