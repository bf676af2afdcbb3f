/*
 * Immutable record of a recently read title, with alias properties so that different callers read
 * one value under their own names.
 */
package app.home.recent

/**
 * A title the user read recently, with the episode to continue from; the home recent row, the
 * library's recent list and title detail show it.
 */
data class HomeRecentTitleData(
    @JvmField val titleId: Long,
    @JvmField val titleName: String,
    @JvmField val userId: String,
    @JvmField val episodeId: Long,
    @JvmField val episodeNo: Int,
    @JvmField val episodeName: String?,
    @JvmField val nextEpisodeId: Long?,
    @JvmField val readCompleted: Boolean,
    @JvmField val incrementalEpisodeName: String,
    @JvmField val incrementalNextEpisodeName: String?,
    @JvmField val thumbnailUrl: String?,
    @JvmField val promotionBadge: String?,
    @JvmField val stateBadges: List<String>,
    @JvmField val genres: List<String>,
    @JvmField val viewedAt: Long,
    @JvmField val isRecentUpdate: Boolean,
    @JvmField val textEffectTitle: String?,
) {
    /**
     * A getter rather than a field like the others; it always reads titleId.
     */
    val id: Long
        get() = titleId

    @JvmField
    val name: String = titleName

    @JvmField
    val title: String = titleName

    @JvmField
    val badgeNames: List<String> = stateBadges

    /** The last episode read, so the row can offer the next one. */
    @JvmField
    val lastReadTitleId: Long? = episodeId

    /**
     * Same value as readCompleted, under another name.
     */
    val isEnded: Boolean
        get() = readCompleted
}
