package com.gardarix.yonder.data.datasource.account.chapterhistory

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import network.api.PaymentApiService
import com.gardarix.yonder.data.entity.account.chapterhistory.ChapterMeldeNexDataEntity
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.entity.common.PagingEntity
import logging.Logger
import app.paging.PagingUtils

/**
 * Paging source for chapter unlock history list.
 *
 * Fetches data from the backend API using offset/limit pagination.
 *
 * Parameters:
 * - offset: Starting position of the page
 * - limit: Number of items to fetch per request
 *
 * Response fields used:
 * - data: List of unlock history items
 * - hasMore: Indicates if additional pages exist
 */
class ChapterMeldeNexPagingSource(
    private val paymentApiService: PaymentApiService,
    private val userNo: Long?,
) : PagingSource<Int, ChapterMeldeNexDataEntity>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ChapterMeldeNexDataEntity> {
        return try {
            // The key is an item offset, not a page number; a null key on the first load starts at
            // 0.
            val offset = params.key ?: 0
            val limit = params.loadSize
            val response = paymentApiService.getChapterMeldeNex(
                offset,
                limit,
                userNo,
            )
            val pagingEntity = response.unwrapResponse()
            val items = pagingEntity.data
            // With offset 40 and limit 20, the next key is 60. The server's hasMore flag alone
            // decides whether another page exists.
            val nextPageKey = if (pagingEntity.hasMore) offset + limit else null
            // With offset 10 and limit 20, the previous key is clamped to 0 rather than going
            // negative.
            val prevPageKey = if (offset > 0) (offset - limit).coerceAtLeast(0) else null
            LoadResult.Page(
                data = items,
                prevKey = prevPageKey,
                nextKey = nextPageKey,
            )
        } catch (e: Exception) {
            Logger.e(e)
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ChapterMeldeNexDataEntity>): Int? =
        PagingUtils.getAnchorPosition(state)
}
