/*
 * Models a genre choice: all genres at once, or one Genre.
 */
package feature.genre

import app.model.Genre

sealed class GenreState {

    object All : GenreState()

    data class Common(
        val genre: Genre
    ) : GenreState()
}
