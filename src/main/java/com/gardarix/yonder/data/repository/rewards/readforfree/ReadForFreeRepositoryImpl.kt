/*
 * Serves read-for-free reward content from the display API: a one-shot list of daily-unlock
 * genres, and paged streams of countdown deals and daily unlocks. Both paged methods build a new
 * Pager on every call, with the same page settings. Each Pager's source factory shares the one API
 * service and billingSkuDetailsLocalDataSource, with subscriptions turned off. The raw pager flow
 * is then wrapped together with the shared converter.
 */
package com.gardarix.yonder.data.repository.rewards.readforfree

import androidx.paging.Pager
import androidx.paging.PagingConfig
import network.api.DisplayApiService
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import app.mapper.TitleMapper as Converter
import feature.genre.GenreState
import app.mapper.CountdownDealTitleMapper
import app.model.Genre
import rewards.ReadForFreeSource

class ReadForFreeRepositoryImpl(
    private val readForFreeNetworkService: DisplayApiService,
    private val billingSkuDetailsLocalDataSource: CountdownDealTitleMapper,
    private val converter: Converter
) : ReadForFreeSource {

    /**
     * Each returned entry becomes a GenreState.Common built from its id and name, so an empty
     * response gives an empty list.
     */
    override suspend fun getDailyUnlockGenreList(): List<GenreState> {
        return readForFreeNetworkService.getDailyUnlockGenres()
            .unwrapResponse()
            .map {
                GenreState.Common(
                    genre = Genre(it.id, it.name)
                )
            }
    }

    override fun pagingCountdownDeal(): PagingCountdownDealFlow {
        // Pages hold 25 items, and maxSize lets Paging drop loaded pages once 1000 items are held,
        // which is 40 full pages.
        val pager = Pager(
            config = PagingConfig(
                pageSize = 25,
                maxSize = 1000
            ),
            pagingSourceFactory = PagingCountdownDealSourceFactory(
                countdownDealContentApi = readForFreeNetworkService,
                billingSkuDetailsLocal = billingSkuDetailsLocalDataSource,
                enableSubscription = false
            )
        )

        return PagingCountdownDealFlow(
            mainFlow = pager.flow,
            converter = converter,
        )
    }

    /**
     * The nullable displayId is handed to the source factory unchanged, so null reaches the
     * factory as is.
     */
    override fun pagingDailyUnlock(displayId: Long?): PagingDailyUnlockFlow {
        val pager = Pager(
            config = PagingConfig(
                pageSize = 25,
                maxSize = 1000
            ),
            pagingSourceFactory = PagingDailyUnlockSourceFactory(
                dailyUnlockApiService = readForFreeNetworkService,
                billingSkuDetailsLocal = billingSkuDetailsLocalDataSource,
                enableSubscription = false,
                displayId = displayId
            )
        )

        return PagingDailyUnlockFlow(
            mainFlow = pager.flow,
            converter = converter
        )
    }
}
