/*
 * Identifies a title by id and name, along with its sub-genre names.
 */
package app.home.model

data class HomeFeaturedTitleRecommendingTitle(
    val titleId: Long,
    val titleName: String,
    val subGenreNames: List<String>
)
