package recent

/**
 * A recently read title's current info as the home screen fetched it, stored over the user's
 * recent-read row of that title: name, first promotion badge, state badges, thumbnail URL and
 * sub-genre names.
 */
data class HomeRecentTitle(
    val idNo: String,
    val id: Long,
    val title: String,
    val promotionBadge: String?,
    val stateBadges: List<String>,
    val thumbnail: String,
    val subGenres: List<String>,
)
