package app.genre

import catalog.Genre

data class GenreGroupUiState(
    val mainGenre: Genre,
    val subGenreList: List<SubGenreUiState>
) {
    /**
     * Copied from mainGenre when the object is built.
     */
    val genreId = mainGenre.id
    val genreName = mainGenre.name
}
