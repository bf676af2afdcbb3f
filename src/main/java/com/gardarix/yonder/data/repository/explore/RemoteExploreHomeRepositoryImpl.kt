/*
 * Supplies genre explore with a paged title list, a ranking list and the genre list, all fetched
 * through DisplayApiService and mapped to app models. It also saves the last-seen main genre in
 * user preferences, which preferencesFlow exposes.
 */
package com.gardarix.yonder.data.repository.explore

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import network.api.DisplayApiService
import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences
import com.gardarix.yonder.data.datasource.common.remote.flowResponse
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.datasource.explore.ExploreTitlePagingSource
import deeplink.DeepLinkGenreItem
import app.explore2.ExploreHomeDataSource
import data.genre.mapper.MainGenreWrappingMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.mapper.TitleMapper
import app.model.Title

/**
 * genre explore feature의 [ExploreHomeDataSource] 구현체입니다.
 */
class RemoteExploreHomeRepositoryImpl(
    private val remoteDataSource: TitleMapper,
    private val mainGenreMapper: MainGenreWrappingMapper,
    private val genreService: DisplayApiService,
    private val userPreferences: GlobalUserPreferences
) : ExploreHomeDataSource {
    /**
     * Only saves mainGenreId as the last-seen genre value, which preferencesFlow then emits.
     */
    override suspend fun clearCache(mainGenreId: Long) {
        userPreferences.saveLastSeenGenreValue(mainGenreId)
    }

    /**
     * Uses pages of 25, and every PagingSource the factory builds gets mainGenreId as listId and
     * subGenreId as cursor.
     */
    override fun getGenreTitlePagingData(
        mainGenreId: Long,
        subGenreId: Long?
    ): Flow<PagingData<Title>> = Pager(
        config = PagingConfig(pageSize = 25),
        pagingSourceFactory = {
            ExploreTitlePagingSource(
                titleMapper = remoteDataSource,
                displayApiService = genreService,
                listId = mainGenreId,
                cursor = subGenreId
            )
        }
    ).flow

    /**
     * Makes one request each time the flow is collected, maps every returned item, and emits the
     * whole list once.
     */
    override fun getRankingTitles(
        mainGenreId: Long?
    ): Flow<List<Title>> = flow {
        (
            genreService.getRankingTitles(0, 100, null, mainGenreId)
        ).unwrapResponse().data.map { remoteDataSource.map(it) }.let { emit(it) }
    }

    /**
     * Maps each genre list that the response flow emits item by item through mainGenreMapper.
     */
    override fun getGenres(): Flow<List<DeepLinkGenreItem.GenreItem>> {
        return flowResponse { genreService.getGenres() }.map { genres ->
            genres.map { item -> mainGenreMapper.map(item) }
        }
    }

    override fun preferencesFlow() = userPreferences.lastSeenGenreFlow
}
