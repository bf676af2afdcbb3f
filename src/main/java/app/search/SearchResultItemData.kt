/*
 * Holds one search hit: its id, title, credits, thumbnail, badge names, completion flag and
 * highlight strings.
 */
package app.search

import app.model.Thumbnail

data class SearchResultItemData(
    val titleId: Long,
    val title: String,
    val writer: String?,
    val painter: String?,
    val thumbnail: Thumbnail,
    val stateBadges: List<String>,
    val promotionBadges: List<String>,
    val isCompleted: Boolean,
    val highlightText: List<String>
)
