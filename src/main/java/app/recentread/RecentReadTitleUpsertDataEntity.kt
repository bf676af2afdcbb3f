/*
 * Records one user's read of a title episode, with its read time and completion flag.
 */
package app.recentread

/**
 * nextEpisodeId and both next-episode names may be null, but incrementalEpisodeName must always be
 * set.
 */
data class RecentReadTitleUpsertData(
    val userIdNo: String,
    val titleId: Long,
    val title: String,
    val thumbnail: String?,
    val episodeId: Long,
    val episodeName: String?,
    val nextEpisodeName: String?,
    val readDate: Long,
    val readCompleted: Boolean,
    val nextEpisodeId: Long?,
    val incrementalEpisodeName: String,
    val incrementalNextEpisodeName: String?,
)
