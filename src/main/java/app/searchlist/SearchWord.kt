package app.searchlist

/**
 * A stored search word as the recent-search list shows it.
 */
data class SearchWord(val keyword: String)
