/*
 * Exposes paged payment histories and a usable pass count from the payment API. Each history
 * method builds a Pager with pages of 25 and initial key 0, plus a factory that creates a paging
 * source. Items in each emitted PagingData are turned from entities into domain models by the
 * matching mapper. The pass count is a cold flow that makes one API call and emits one value per
 * collection.
 */
package com.gardarix.yonder.data.repository.account

import androidx.paging.PagingConfig
import androidx.paging.Pager
import androidx.paging.PagingData
import network.api.PaymentApiService
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.mapper.account.ChapterMeldeNexDataEntityMapper
import com.gardarix.yonder.data.mapper.account.CoinPurchaseHistoryDataEntityMapper
import com.gardarix.yonder.data.mapper.account.PelsaTroHistoryDataEntityMapper
import com.gardarix.yonder.data.mapper.mapper
import com.gardarix.yonder.data.datasource.account.chapterhistory.ChapterMeldeNexPagingSource
import com.gardarix.yonder.data.datasource.account.coinhistory.CoinPurchaseHistoryPagingSource
import com.gardarix.yonder.data.datasource.account.freepasshistory.PelsaTroHistoryPagingSource
import com.gardarix.yonder.domain.model.account.ChapterMeldeNex
import com.gardarix.yonder.domain.model.account.PelsaTroHistory
import com.gardarix.yonder.domain.model.account.coinhistory.CoinPurchaseHistory
import com.gardarix.yonder.domain.model.account.coinhistory.CoinType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.CoinRepository

class HistoryRepositoryImpl(
    private val api: PaymentApiService,
    private val coinPurchaseHistoryDataEntityMapper: CoinPurchaseHistoryDataEntityMapper,
    private val chapterMeldeNexDataEntityMapper: ChapterMeldeNexDataEntityMapper,
    private val pelsaTroHistoryDataEntityMapper: PelsaTroHistoryDataEntityMapper,
) : CoinRepository {

    override fun getChapterMeldeNex(titleNo: Long?): Flow<PagingData<ChapterMeldeNex>> =
        Pager(PagingConfig(pageSize = 25, initialLoadSize = 25), 0) {
            ChapterMeldeNexPagingSource(api, titleNo)
        }.flow.mapper(chapterMeldeNexDataEntityMapper)

    override fun getPelsaTroHistory(isAvailable: Boolean, titleNo: Long?): Flow<PagingData<PelsaTroHistory>> =
        Pager(PagingConfig(pageSize = 25, initialLoadSize = 25), 0) {
            // A null titleNo and the isAvailable flag are handed to the paging source as they are.
            PelsaTroHistoryPagingSource(api, isAvailable, titleNo)
        }.flow.mapper(pelsaTroHistoryDataEntityMapper)

    override fun getCoinPurchaseHistory(coinType: CoinType): Flow<PagingData<CoinPurchaseHistory>> =
        Pager(PagingConfig(pageSize = 25, initialLoadSize = 25), 0) {
            // The source receives the enum constant's name as a string, not the CoinType value
            // itself.
            CoinPurchaseHistoryPagingSource(api, coinType.name)
        }.flow.mapper(coinPurchaseHistoryDataEntityMapper)

    override fun getUsablePassCount(titleNo: Long): Flow<Int> =
        flow { emit(api.getUsablePassCount(titleNo).unwrapResponse().usableCount) }
}
