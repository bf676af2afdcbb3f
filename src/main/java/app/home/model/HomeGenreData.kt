/*
 * Describes one genre entry: its number, thumbnail URL, name and scheme URL.
 */
package app.home.model

data class HomeGenreData(
    val genreNo: Long,
    val genreThumbnailUrl: String,
    val genreName: String,
    val genreSchemeUrl: String
)
