/*
 * Immutable record for one title: its thumbnail, genres, badges, counters and flags, plus a
 * purchase date, gift box, countdown deal and synopsis that may each be null.
 */
package app.model

data class Title(
    val id: Long,
    val thumbnail: Thumbnail,
    val name: String,
    val subGenres: List<Genre>,
    val mainGenre: Genre,
    val recentUpdatedDate: Long,
    val publicationType: String,
    val stateBadges: List<String>,
    val promotionBadges: List<String>,
    val isCompleted: Boolean,
    val downloadCount: Long,
    val recentPurchaseDate: Long?,
    val giftBox: GiftBox?,
    val countdownDeal: CountdownDeal?,
    val isPush: Boolean,
    val synopsis: String?
)
