/*
 * Wraps HomeGenreData for a genre tile and copies four fields at construction.
 */
package app.home.uistate

import app.home.model.HomeGenreData

data class HomeGenreUiState(
    val homeGenreData: HomeGenreData,
    val componentType: String
    ) {
    val genreId = homeGenreData.genreNo
    val genreName = homeGenreData.genreName
    val genreImageUrl = homeGenreData.genreThumbnailUrl
    /**
     * genreDescription holds the genre scheme URL.
     */
    val genreDescription = homeGenreData.genreSchemeUrl
}
