/*
 * Describes one title for a countdown deal, with its thumbnail, two badge lists, deal info and
 * genre.
 */
package app.model

/**
 * Matches DailyUnlock's fields plus countdownDealInfo.
 */
data class CountdownDealData(
    val titleId: Long,
    val titleName: String,
    val thumbnail: Thumbnail,
    val stateBadgeList: List<String>,
    val promotionBadgeList: List<String>,
    val countdownDealInfo: CountdownDealInfo,
    val genreId: Long,
    val genreName: String
)
