package com.gardarix.yonder.data.datasource.library.purchased

import androidx.paging.PagingSource
import androidx.paging.PagingState
import network.api.DisplayApiService
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.entity.common.PagingEntity
import com.gardarix.yonder.data.entity.common.TitleEntity

/**
 * Pages the purchased titles from the remote API by offset.
 */
class PurchasedPagingSource(
    private val displayApiService: DisplayApiService,
) : PagingSource<Int, TitleEntity>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TitleEntity> {
        return try {
            // A null key means the initial load, which starts at offset 0.
            val offset = params.key ?: 0

            val response =
                displayApiService.getPurchasedTitles(offset, 25).unwrapResponse<PagingEntity<TitleEntity>>()
            // Keys are item offsets stepping by the fixed page size of 25, so the page at offset
            // 50 gets prevKey 25 and nextKey 75; the first page gets no prevKey.
            LoadResult.Page(
                data = response.data,
                prevKey = (offset - 25).takeIf { it >= 0 },
                nextKey = (offset + 25).takeIf { response.hasMore },
            )
        } catch (e: Exception) {
            // Any failure, including unwrapping the response, becomes an error result so paging
            // can retry instead of crashing.
            LoadResult.Error(e)
        }
    }

    /**
     * Recovers the anchor page's key from its neighbours' keys by adding or subtracting 25, and
     * returns null when there is no anchor.
     */
    override fun getRefreshKey(state: PagingState<Int, TitleEntity>): Int? {
        // Try to find the page key of the closest page to anchorPosition from either the prevKey
        // or the nextKey; you need to handle nullability here.
        //  * prevKey == null -> anchorPage is the first page.
        //  * nextKey == null -> anchorPage is the last page.
        //  * both prevKey and nextKey are null -> anchorPage is the initial page, so return null.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(25)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(25)
        }
    }
}
