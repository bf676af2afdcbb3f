/*
 * Carries one user's title, current episode and optional next episode as a single flat record.
 */
package viewer

/**
 * Thumbnail is a plain string and genre a string list, unlike the model types in EndViewData.
 */
data class RecentTitleUpsertData(
    val userIdNo: String,
    val titleId: Long,
    val title: String,
    val thumbnail: String?,
    val genre: List<String>,
    val episodeId: Long,
    val episodeName: String?,
    val nextEpisodeName: String?,
    val readDate: Long,
    val readCompleted: Boolean,
    val nextEpisodeId: Long?,
    val incrementalEpisodeName: String,
    val incrementalNextEpisodeName: String?
)
