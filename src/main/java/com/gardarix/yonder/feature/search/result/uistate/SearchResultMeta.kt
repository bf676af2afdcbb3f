package com.gardarix.yonder.feature.search.result.uistate

/**
 * The number of titles the search word matched.
 */
data class SearchResultMeta(val resultCount: Long)
