/*
 * Exposes purchased titles as a paged stream and sends lists of title numbers to the library
 * service. Pages come from a paging source backed by the home service, and the mapper turns each
 * item into a UI model before collectors see it.
 */
package com.gardarix.yonder.data.repository.library.purchased

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.gardarix.yonder.data.datasource.library.purchased.PurchasedPagingSource
import dc.PipeData
import app.mapper.TitleMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import w9.HomeApiService
import w9.LibraryApiService
import ya.TitleUiModel

class PurchasedRepositoryImpl(
    private val remoteSource: HomeApiService,
    private val apiService: LibraryApiService,
    private val titleMapper: TitleMapper,
) : PipeData {

    override fun getPagingData(): Flow<PagingData<TitleUiModel>> {
        // Paging cannot reuse an invalidated source, so the factory builds a fresh one on each
        // call. The first load and each later load request 25 items.
        return Pager(
            config = PagingConfig(
                pageSize = 25,
                initialLoadSize = 25
            ),
            initialKey = null,
            pagingSourceFactory = { PurchasedPagingSource(remoteSource) }
        ).flow.map { pagingData ->
            pagingData.map { titleMapper.map(it) }
        }
    }

    override suspend fun updatePurchased(titleNumbers: List<Long>) {
        // The call's result is discarded, so a caller learns only whether the call completed or
        // threw.
        apiService.fetchPurchased(PurchasedRequestBody(titleIdList = titleNumbers))
    }
}
