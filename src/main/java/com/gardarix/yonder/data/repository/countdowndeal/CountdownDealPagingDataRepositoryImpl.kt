/*
 * Exposes the remote countdown deal list as a stream of pages. The returned flow comes from a
 * Pager that starts at key 0 and loads 25 items per page. Whenever the pager needs a paging
 * source, its factory builds a new CountdownDealPagingSource over the same injected remote source.
 */
package com.gardarix.yonder.data.repository.countdowndeal

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.gardarix.yonder.data.datasource.countdowndeal.CountdownDealPagingSource
import com.gardarix.yonder.data.datasource.countdowndeal.RemoteCountdownDealListRepositoryImpl
import app.countdown.model.CountdownDealListItemData
import dealrepository.CountdownDealPagingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class CountdownDealPagingDataRepositoryImpl @Inject constructor(
    private val remoteDataSource: RemoteCountdownDealListRepositoryImpl,
) : CountdownDealPagingRepository {

    override fun getCountdownDealPagingData(): Flow<PagingData<CountdownDealListItemData>> {
        // Each call builds a separate Pager. Callers that collect two calls' flows load the list
        // twice.
        return Pager(
            config = getPagingConfig(),
            initialKey = 0,
            pagingSourceFactory = {
                CountdownDealPagingSource(
                    countdownDealListRepository = remoteDataSource,
                )
            },
        ).flow
    }

    companion object {
        private fun getPagingConfig(): PagingConfig {
            // In the Paging library, initialLoadSize defaults to three times pageSize. Setting it
            // to 25 makes the first load a single page.
            return PagingConfig(
                pageSize = 25,
                initialLoadSize = 25,
            )
        }
    }
}
