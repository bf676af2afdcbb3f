/*
 * Pages the titles of one explore list from the display API by item offset, mapping each network
 * item through TitleMapper. Each load derives its offset via PagingUtils, shrinks the request on
 * prepends near the start, and builds the prev and next keys plus placeholder counts from the
 * offset, limit and total the server returns. Any exception becomes a LoadResult.Error.
 */
package com.gardarix.yonder.data.datasource.explore

import androidx.paging.PagingSource
import androidx.paging.PagingState
import network.api.DisplayApiService
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import app.mapper.TitleMapper
import app.model.Title
import app.paging.PagingUtils
import kotlin.math.max

class ExploreTitlePagingSource(
    private val titleMapper: TitleMapper,
    private val displayApiService: DisplayApiService,
    private val listId: Long,
    private val cursor: Long?,
) : PagingSource<Int, Title>() {


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Title> {
        return try {
            val currentOffset = params.key ?: 0
            val offset = PagingUtils.adjustIndex(params, currentOffset)

            // On prepend, when the offset is below loadSize, the limit shrinks to the offset. For
            // example, offset 10 and loadSize 20 request 10 items.
            val requestedLimit = if (params is LoadParams.Prepend && currentOffset < params.loadSize) currentOffset else params.loadSize

            val results = displayApiService.getGenreTitles(
                listId,
                offset,
                requestedLimit,
                null,
                cursor,
                null
            ).unwrapResponse()

            val currentOffsetResponse = results.offset
            val data = results.data
            val limit = results.limit

            // isEnd is true while the server reports items past this page: for offset 20, limit 20
            // and total 50, nextOffset is 40, so the next key is requestedLimit plus offset, 40.
            val nextOffset = currentOffsetResponse + limit
            val total = results.total
            val isEnd = nextOffset < total

            val response = data.map { it.run(titleMapper::map) }

            // itemsAfter is clamped at zero so a short last page never yields a negative count;
            // with total 50, offset 40 and 10 items it is 0.
            LoadResult.Page(
                data = response,
                prevKey = if (offset == 0) null else offset,
                nextKey = if (isEnd) requestedLimit + offset else null,
                itemsAfter = max(0, (total - (offset + response.size)).toInt()),
                itemsBefore = offset,
            )

        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Title>): Int? {
        return PagingUtils.getAnchorPosition(state)
    }
}
