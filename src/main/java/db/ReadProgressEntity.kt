package db

/**
 * One row of FailedRemoteSaveReadHistoryEntity: a read position that could not be sent to the
 * server yet, keyed by user, title and episode.
 */
data class ReadProgressEntity(
    @JvmField val userId: String?,
    @JvmField val titleId: Long,
    @JvmField val episodeId: Long,
    @JvmField val readCfi: String?,
    @JvmField val readDate: Long,
    @JvmField val readCompleted: Boolean?,
)
