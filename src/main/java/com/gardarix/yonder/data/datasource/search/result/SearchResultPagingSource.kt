/*
 * Loads keyword search results page by page from the display API, using item offsets as paging
 * keys, and publishes the server's total hit count through totalCountFlow after every successful
 * load. Refresh and append keys mark where a page starts, while a prepend key marks where the
 * requested range ends.
 */
package com.gardarix.yonder.data.datasource.search.result

import androidx.paging.PagingSource
import androidx.paging.PagingState
import network.api.DisplayApiService
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import app.search.SearchResultItemData as SearchResultItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mapper.toSearchResultItem

class SearchResultPagingSource(
    private val displayApiService: DisplayApiService,
    private val searchKeyword: String,
) : PagingSource<Int, SearchResultItem>() {

    /**
     * Stays null until the first successful load; each later successful load overwrites it with
     * the newest total.
     */
    private val totalCount = MutableStateFlow<Long?>(null)
    val totalCountFlow: StateFlow<Long?> = totalCount

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchResultItem> {
        return try {
            val end = params.key ?: 0
            // For a prepend, the range ends at the key and is clamped at zero. With key 20 and
            // loadSize 30, the request starts at 0 and asks for 20 items, so it never overlaps the
            // page already loaded.
            val key = if (params is LoadParams.Prepend) maxOf(end - params.loadSize, 0) else end
            val loadSize = if (params is LoadParams.Prepend) end - key else params.loadSize
            val result = displayApiService.searchTitles(searchKeyword, key, loadSize).unwrapResponse()

            totalCount.value = result.paging.total

            // prevKey is this page's start offset, which a later prepend then treats as its end.
            // itemsAfter cannot go below zero when the server returns more items than its total
            // implies.
            LoadResult.Page(
                data = result.paging.data.map { it.toSearchResultItem(result.keyword) },
                prevKey = if (key <= 0) null else key,
                nextKey = if (key + params.loadSize < result.paging.total) key + params.loadSize else null,
                itemsBefore = if (key > result.paging.total.toInt()) result.paging.total.toInt() else key,
                itemsAfter = (result.paging.total - (key + result.paging.data.size)).toInt()
                    .let { if (it < 0) 0 else it },
            )
        } catch (e: Exception) {
            // Any exception, including one thrown while unwrapping the response, becomes an error
            // result instead of propagating.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, SearchResultItem>): Int? {
        return state.anchorPosition?.let {
            val page = state.closestPageToPosition(it)
            // The key is taken from the page closest to the anchor, by stepping one past its
            // prevKey or one before its nextKey.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
    }
}
