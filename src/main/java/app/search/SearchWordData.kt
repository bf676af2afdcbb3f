/*
 * Wraps one recent search word as a string.
 */
package app.search

data class SearchWordData(
    val recentSearchWord: String
)
