/*
 * Holds one ranked title's id, name, thumbnail, badge lists and genre as plain values.
 */
package app.home.model

import app.model.Thumbnail

data class RankingData(
    val titleId: Long,
    val titleName: String,
    val thumbnail: Thumbnail,
    val stateBadgeList: List<String>,
    val promotionBadgeList: List<String>,
    val genreId: Long,
    val genreName: String
)
