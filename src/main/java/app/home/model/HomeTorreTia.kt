/*
 * Carries a title's id, name and thumbnail, its badge lists, and its genre id and name.
 */
package app.home.model

import app.model.Thumbnail

data class HomeTorreTia(
    val titleId: Long,
    val titleName: String,
    val thumbnail: Thumbnail,
    val stateBadgeList: List<String>,
    val promotionBadgeList: List<String>,
    val genreId: Long,
    val genreName: String
)
