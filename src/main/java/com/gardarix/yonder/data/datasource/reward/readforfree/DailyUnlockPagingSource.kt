/*
 * Pages daily unlock titles for one unlock id, with item offsets as keys that step by the load
 * size. The response is used as returned, with no unwrap step. Failures are logged and become
 * error results, and every refresh restarts at 0.
 */
package com.gardarix.yonder.data.datasource.reward.readforfree

import androidx.paging.PagingSource
import androidx.paging.PagingState
import network.api.DisplayApiService
import com.gardarix.yonder.data.entity.common.PagingEntity
import com.gardarix.yonder.data.entity.common.TitleEntity
import logging.Logger

class DailyUnlockPagingSource(
    private val unlockId: Long?,
    private val displayApiService: DisplayApiService,
) : PagingSource<Int, Any>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = try {
        // Despite its name, this is an item offset, passed to the API together with loadSize.
        val currentPage = params.key ?: 0
        val response: PagingEntity<TitleEntity> =
            displayApiService.getDailyUnlockTitles(
                currentPage,
                params.loadSize,
                unlockId,
            )

        val pageData = response.data
        val prevKey = if (currentPage == 0) null else currentPage - params.loadSize
        val nextKey = if (response.hasMore) currentPage + params.loadSize else null

        LoadResult.Page(
            data = pageData,
            prevKey = prevKey,
            nextKey = nextKey,
            itemsBefore = if (currentPage > response.total.toInt()) response.total.toInt() else currentPage,
            itemsAfter = (response.total - (currentPage + response.data.size)).toInt().let {
                // The clamp keeps a short last page from giving a negative placeholder count.
                if (it < 0) 0 else it
            },
        )
    } catch (e: Exception) {
        Logger.log("DailyUnlock Paging Error")
        Logger.logException(e)
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = 0
}
