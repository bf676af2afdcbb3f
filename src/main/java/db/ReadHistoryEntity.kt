package db

/**
 * One row of ReadHistoryEntity: the reading position (EPUB CFI) a user last had in an episode.
 */
data class ReadHistoryEntity(
    @JvmField val userIdNo: String?,
    @JvmField val titleId: Long,
    @JvmField val episodeId: Long,
    @JvmField val readCfi: String?,
    @JvmField val readDate: Long,
)
