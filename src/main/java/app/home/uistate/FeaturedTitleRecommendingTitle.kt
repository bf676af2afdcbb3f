/*
 * Describes a recommended title by its id, its name and its sub-genre names.
 */
package app.home.uistate

data class FeaturedTitleRecommendingTitle(
    val titleId: Long,
    val titleName: String,
    val subGenreNames: List<String>,
)
