/*
 * Holds a title's download counts and derives one expiry flag from them.
 */
package app.download.model

/**
 * How many of a title's downloaded episodes there are and how many of them have expired; the title
 * counts as expired once every downloaded episode has, as for [DownloadTitle].
 */
data class DownloadTitleExpiration(
    val titleId: Long,
    val episodeCount: Int,
    val expiredEpisodeCount: Int,
) {
    /**
     * Computed once at construction. For example, 3 of 3 expired gives true, while 2 of 3 or 0 of
     * 0 gives false.
     */
    val isExpired: Boolean = episodeCount > 0 && episodeCount == expiredEpisodeCount
}
