package model

/** One recently read title as the server's read history lists it, for syncing the local list. */
data class RecentReadItem(
    val titleId: Long,
    val title: String,
    val thumbnailUrl: String?,
    val serviceType: String?,
    val readEpisodeId: Long,
    val readEpisodeName: String?,
    val readDateTime: Long,
)
