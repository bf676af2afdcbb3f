/*
 * Summarises a downloaded title's episode counts, total size and thumbnail.
 */
package app.download.model

/**
 * isExpiredTitle defaults to true only when there is at least one episode and all are expired, so
 * 3 of 3 gives true and 0 of 0 gives false.
 */
data class DownloadTitle(
    val title: String,
    val titleId: Long,
    val episodeCount: Int,
    val expiredEpisodeCount: Int,
    val totalFileSize: Long,
    val thumbnail: String,
    val isExpiredTitle: Boolean = episodeCount > 0 && episodeCount == expiredEpisodeCount
)
