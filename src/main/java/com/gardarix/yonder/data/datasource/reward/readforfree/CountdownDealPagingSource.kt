/*
 * Pages countdown deal titles for Paging 3, using item offsets as keys that step by the requested
 * load size. Failures are logged and returned as error results, and every refresh restarts from
 * offset 0.
 */
package com.gardarix.yonder.data.datasource.reward.readforfree

import androidx.paging.PagingSource
import androidx.paging.PagingState
import network.api.DisplayApiService
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.entity.common.PagingEntity
import logging.Logger

class CountdownDealPagingSource(
    private val displayApiService: DisplayApiService,
) : PagingSource<Int, Any>() {
    /**
     * The key is an item offset: each key advances by loadSize.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = try {
        val offset = params.key ?: 0
        val response: PagingEntity<out Any> = (
            displayApiService.getCountdownDealTitles(
                offset,
                params.loadSize,
            )
        ).unwrapResponse()

        val pageData = response.data
        // Keys step back by the current loadSize, so a larger initial load can make this key
        // differ from the earlier page's offset.
        val prevKey = if (offset == 0) null else offset - params.loadSize
        val nextKey = if (response.hasMore) offset + params.loadSize else null

        LoadResult.Page(
            data = pageData,
            prevKey = prevKey,
            nextKey = nextKey,
            itemsBefore = if (offset > response.total.toInt()) response.total.toInt() else offset,
            itemsAfter = (response.total - (offset + response.data.size)).toInt().let {
                // The remaining count is floored at 0: a total of 30, an offset of 20 and 15 items
                // give -5, which becomes 0.
                if (it < 0) 0 else it
            },
        )
    } catch (e: Exception) {
        Logger.log("CountdownDeal Paging Error")
        Logger.logException(e)
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = 0
}
