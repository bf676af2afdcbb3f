package com.gardarix.yonder.data.entity.library.recent

/**
 * One row of the RecentReadTitleEntity table: the last episode a user read in a title, keyed by
 * title and user.
 */
data class RecentReadTitleEntity(
    @JvmField val titleId: Long,
    @JvmField val userIdNo: String?,
    @JvmField val episodeId: Long,
    @JvmField val nextEpisodeId: Long?,
    @JvmField val title: String?,
    @JvmField val genres: List<String>?,
    @JvmField val episodeName: String?,
    @JvmField val nextEpisodeName: String?,
    @JvmField val incrementalEpisodeName: String?,
    @JvmField val incrementalNextEpisodeName: String?,
    @JvmField val promotionBadge: String?,
    @JvmField val stateBadges: List<String>?,
    @JvmField val thumbnail: String?,
    @JvmField val readDate: Long,
    @JvmField val readComplete: Boolean,
)
