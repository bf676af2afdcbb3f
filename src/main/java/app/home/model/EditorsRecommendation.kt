/*
 * Carries one recommended title with its thumbnail, state and promotion badge lists, and genre id
 * and name.
 */
package app.home.model

import app.model.Thumbnail

data class EditorsRecommendation(
    val titleId: Long,
    val titleName: String,
    val thumbnail: Thumbnail,
    val stateBadgeList: List<String>,
    val promotionBadgeList: List<String>,
    val genreId: Long,
    val genreName: String
)
