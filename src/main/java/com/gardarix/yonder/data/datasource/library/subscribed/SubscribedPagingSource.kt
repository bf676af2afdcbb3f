/*
 * Pages the subscribed titles from the display API for a Paging 3 list, using item offsets as keys
 * that always step by 25, whatever load size is requested. Each load unwraps one response, works
 * out the neighbour keys and placeholder counts, and turns any exception into an error result. A
 * refresh restarts at the offset of the page nearest the anchor.
 */
package com.gardarix.yonder.data.datasource.library.subscribed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import network.api.DisplayApiService
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.entity.common.PagingEntity
import com.gardarix.yonder.data.entity.common.TitleEntity

class SubscribedPagingSource(
    private val displayApiService: DisplayApiService,
    private val sortType: String,
) : PagingSource<Int, Any>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = try {
        val currentOffset = params.key ?: 0
        val response: PagingEntity<TitleEntity> =
            displayApiService.getSubscribedTitles(currentOffset, 25, sortType).unwrapResponse()
        val pageData = response.data
        // A previous key exists only when a full page of 25 fits before this offset: offset 10
        // gives null, and offset 50 gives 25.
        val prevKey = if (currentOffset - 25 >= 0) currentOffset - 25 else null
        val nextKey = if (response.hasMore) currentOffset + 25 else null
        // Items after are the total minus the server's limit minus the offset, floored at 0: with
        // a total of 60, a limit of 25 and an offset of 50, the result is 0.
        val nextUnAccessedSize = (response.total - (response.limit + currentOffset)).let {
            if (it < 0) 0L else it
        }.toInt()

        LoadResult.Page(
            data = pageData,
            prevKey = prevKey,
            nextKey = nextKey,
            itemsBefore = currentOffset,
            itemsAfter = nextUnAccessedSize,
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = state.anchorPosition?.let { anchorPosition ->
        val anchorPage = state.closestPageToPosition(anchorPosition)
        // Maps the anchor to its page's own offset, one page past the previous key or one page
        // before the next key.
        anchorPage?.prevKey?.plus(25) ?: anchorPage?.nextKey?.minus(25)
    }
}
