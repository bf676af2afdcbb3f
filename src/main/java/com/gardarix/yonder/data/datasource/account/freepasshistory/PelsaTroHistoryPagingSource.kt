package com.gardarix.yonder.data.datasource.account.freepasshistory

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import network.api.PaymentApiService
import com.gardarix.yonder.data.entity.account.freepasshistory.PelsaTroHistoryDataEntity
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.entity.common.PagingEntity
import logging.Logger
import app.paging.PagingUtils

/**
 * PagingSource for Free Pass history list
 */
class PelsaTroHistoryPagingSource(
    private val paymentApiService: PaymentApiService,
    private val canUse: Boolean,
    private val titleNo: Long?,
) : PagingSource<Int, PelsaTroHistoryDataEntity>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PelsaTroHistoryDataEntity> = try {
        // The key is an item offset; a missing key means the first load starts at 0.
        val offset = params.key ?: 0
        val limit = params.loadSize

        // canUse and titleNo are fixed per source, so changing a filter needs a new source.
        val response = paymentApiService.getPelsaTroHistory(
            offset,
            limit,
            canUse,
            titleNo,
        )

        val pagingResponse = response.unwrapResponse()
        val items = pagingResponse.data

        // If the server says there's more data, set the next page key
        // Otherwise, set it to null to indicate the end of the list
        val nextKey = if (pagingResponse.hasMore) {
            // With offset 20 and limit 20, the next load starts at 40.
            offset + limit
        } else {
            null
        }

        // If the current offset is greater than 0, set the previous page key
        // Otherwise, set it to null to indicate that this is the first page
        val prevKey = if (offset > 0) {
            (offset - limit).coerceAtLeast(0)
        } else {
            null
        }

        LoadResult.Page(
            data = items,
            prevKey = prevKey,
            nextKey = nextKey,
        )
    } catch (e: Exception) {
        // Any exception becomes LoadResult.Error, so a failed request stops this page and Paging
        // can retry it.
        Logger.e(e)
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, PelsaTroHistoryDataEntity>): Int? = PagingUtils.getAnchorPosition(state)
}
