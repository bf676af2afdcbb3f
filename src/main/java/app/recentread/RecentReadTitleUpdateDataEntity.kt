/*
 * Carries one user's title details, genres and badges for a recent-read update; thumbnail and
 * promotionBadge may be null.
 */
package app.recentread

data class RecentReadTitleUpdateData(
    val userId: String,
    val titleId: Long,
    val title: String,
    val thumbnail: String?,
    val genres: List<String>,
    val statusBadge: List<String>,
    val promotionBadge: String?,
)
