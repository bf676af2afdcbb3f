/*
 * Feeds countdown deal items to the Paging library, keyed by item offset. Each load computes an
 * offset and size, fetches one page from the repository and derives the neighbouring keys. Any
 * exception is logged and returned as LoadResult.Error rather than thrown.
 */
package com.gardarix.yonder.data.datasource.countdowndeal

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.countdown.model.CountdownDealListItemData
import logging.Logger
import app.paging.PagingUtils
import repository.CountdownDealListRepository

internal class CountdownDealPagingSource(
    private val countdownDealListRepository: CountdownDealListRepository,
) : PagingSource<Int, CountdownDealListItemData>() {

    override fun getRefreshKey(state: PagingState<Int, CountdownDealListItemData>): Int? {
        return PagingUtils.getAnchorPosition(state)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CountdownDealListItemData> {
        val currentOffset = params.key ?: 0
        val offset = PagingUtils.adjustIndex(params, currentOffset)
        val isPrepend = params is LoadParams.Prepend
        val currentLimit = params.loadSize
        // A prepend never reaches before offset 0. With key 10 and loadSize 30 it asks for 10
        // items, while key 40 keeps 30.
        val limit = when {
            !isPrepend -> currentLimit
            currentOffset >= currentLimit -> currentLimit
            else -> currentOffset
        }

        return try {
            val result = countdownDealListRepository.getCountdownDealList(offset = offset, limit = limit)

            // prevKey is null at offset 0, which stops prepending. nextKey is the end of the
            // returned range, and it is null once hasMore is false.
            LoadResult.Page(
                data = result.data,
                prevKey = offset.takeIf { it > 0 },
                nextKey = (result.offset + result.limit).takeIf { result.hasMore },
            )
        } catch (exception: Exception) {
            Logger.timber.error(exception)
            LoadResult.Error(exception)
        }
    }
}
