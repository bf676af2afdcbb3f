/*
 * Loads coin history for one coin type, page by page, for Paging 3. Each load asks the payment API
 * for pageSize items starting at an item offset, unwraps the response, and turns its data and
 * hasMore flag into a page whose keys are the neighbouring offsets. Any exception is logged and
 * returned as a load error, so the list shows a failure rather than crashing. A refresh restarts
 * from the key PagingUtils derives from the anchor position.
 */
package com.gardarix.yonder.data.datasource.account.coinhistory

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import network.api.PaymentApiService
import com.gardarix.yonder.data.entity.account.coinhistory.CoinPurchaseHistoryDataEntity
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.entity.common.PagingEntity
import logging.Logger
import app.paging.PagingUtils

/**
 * Used PaymentApiService with paging 3
 */
class CoinPurchaseHistoryPagingSource(
    private val paymentApiService: PaymentApiService,
    private val coinType: String,
) : PagingSource<Int, CoinPurchaseHistoryDataEntity>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CoinPurchaseHistoryDataEntity> {
        return try {
            // This key moves forward by pageSize per load, so it is an item offset.
            val offset = params.key ?: 0
            val pageSize = params.loadSize

            val response = paymentApiService.getCoinHistory(
                offset,
                pageSize,
                coinType,
            )

            val pagingResponse = response.unwrapResponse()

            val items = pagingResponse.data

            // With offset 0 and pageSize 30, the next key is 30, not 1.
            val nextKey = if (pagingResponse.hasMore) offset + pageSize else null
            // The backward key steps one page back but never goes below 0: offset 20 with pageSize
            // 30 gives 0, and offset 0 gives null, so no earlier page is requested.
            val prevKey = if (offset > 0) (offset - pageSize).coerceAtLeast(0) else null
            LoadResult.Page(
                data = items,
                prevKey = prevKey,
                nextKey = nextKey,
            )
        } catch (e: Exception) {
            Logger.e(e)
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, CoinPurchaseHistoryDataEntity>): Int? {
        return PagingUtils.getAnchorPosition(state)
    }
}
