/*
 * Pairs a main genre with its sub-genre UI states.
 */
package app.genre

import com.gardarix.yonder.domain.model.genre.Genre

data class GenreGroupUiState(
    val mainGenre: Genre,
    val subGenreList: List<SubGenreUiState>
) {
    /**
     * These body properties are left out of equals, hashCode and copy.
     */
    val genreId = mainGenre.id
    val genreName = mainGenre.name
}
