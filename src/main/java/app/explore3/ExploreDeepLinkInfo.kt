/*
 * Holds nullable deep-link fields: a ranking flag and genre and sub-genre ids.
 */
package app.explore3

data class ExploreDeepLinkInfo(
    val moveToRanking: Boolean?,
    val genreId: Long?,
    val subGenreId: Long?,
)
