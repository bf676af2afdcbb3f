/*
 * Describes one title with its thumbnail, two badge lists and genre id and name.
 */
package app.model

data class DailyUnlock(
    val titleId: Long,
    val titleName: String,
    val thumbnail: Thumbnail,
    val stateBadgeList: List<String>,
    val promotionBadgeList: List<String>,
    val genreId: Long,
    val genreName: String
)
