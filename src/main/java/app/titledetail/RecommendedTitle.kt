/*
 * Holds one recommended title with its thumbnail, genres, badges and the recommendation's own id.
 */
package app.titledetail

import app.model.Genre
import app.model.Thumbnail

data class RecommendedTitle(
    val promotionBadges: List<String>,
    val subGenres: List<Genre>,
    val synopsis: String,
    val thumbnail: Thumbnail,
    val titleId: Long,
    val titleName: String,
    val recommendationId: Long,
) {
    /**
     * The no-argument constructor fills every field with empty lists, empty strings, zero ids and
     * a Thumbnail built from an empty string and two zeros.
     */
    constructor() : this(
        promotionBadges = emptyList(),
        subGenres = emptyList(),
        synopsis = "",
        thumbnail = Thumbnail("", 0, 0),
        titleId = 0,
        titleName = "",
        recommendationId = 0,
    )
}
