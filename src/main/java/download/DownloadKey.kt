package download

/**
 * The key of one downloaded episode, read from a DownloadEntity row: its title, episode id and
 * episode number.
 */
data class DownloadKey(
    val titleId: Long,
    val episodeId: Int,
    val episodeNo: Int,
)
