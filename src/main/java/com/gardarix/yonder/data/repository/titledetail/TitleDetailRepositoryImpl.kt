/*
 * Serves a title's detail screen by combining remote API calls with the local recent-read record
 * and stored preferences. getTitleInfo watches the local recent-read row for a title. Each time
 * that row emits, it fetches the remote detail using the row's last read episode and maps both
 * together, so every local change triggers a new network call. Each suspend API call unwraps its
 * response, and any ApiError is logged and rethrown. Episodes are paged through a paging source,
 * and the tooltip flags go straight to the preferences store.
 */
package com.gardarix.yonder.data.repository.titledetail

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import network.api.DisplayApiService
import api.UserDataApi
import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.datasource.library.recent.RecentTitleDao
import com.gardarix.yonder.data.datasource.titledetail.TitleDetailEpisodePagingSource
import com.gardarix.yonder.data.entity.common.SortType
import com.gardarix.yonder.data.entity.titledetail.TitleDetailInfoEntity
import com.gardarix.yonder.data.repository.library.subscribed.SubscribedRequestBody
import com.gardarix.yonder.data.repository.library.subscribed.TitleSubscribedRequest
import com.gardarix.yonder.domain.exception.common.ApiError
import com.gardarix.yonder.domain.exception.titledetail.TitleSubscriptionError
import com.gardarix.yonder.domain.exception.titledetail.TitleUnSubscriptionError
import domain.TitleDetailRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import logging.Logger
import app.data.mapper.TitleDetailMapper
import mapping.AppConfigurationMapper
import app.titledetail.Episode
import app.titledetail.RecommendedTitleInfo
import app.titledetail.TitleDetailInfo

class TitleDetailRepositoryImpl(
    val titleDetailApi: DisplayApiService,
    val subscriptionApi: UserDataApi,
    val recentReadDataSource: RecentTitleDao,
    val titleDetailInfoMapper: TitleDetailMapper,
    val dataStore: GlobalUserPreferences,
) : TitleDetailRepository {

    /**
     * lastReadEpisodeNo is null when no recent-read record exists, including after a failed local
     * lookup. An ApiError is logged and rethrown unchanged, and any other exception passes through
     * without logging.
     */
    private suspend fun getRemoteTitleInfo(titleNo: Long, lastReadEpisodeNo: Long?): TitleDetailInfoEntity {
        return try {
            titleDetailApi.getTitleDetail(
                titleNo,
                lastReadEpisodeNo,
            ).unwrapResponse()
        } catch (e: ApiError) {
            Logger.e(e)
            throw e
        }
    }

    override suspend fun getRecommendedTitleInfo(titleNo: Long): RecommendedTitleInfo {
        return try {
            AppConfigurationMapper.map(titleDetailApi.getRecommendations(titleNo).unwrapResponse())
        } catch (e: ApiError) {
            Logger.e(e)
            throw e
        }
    }

    override fun getTitleInfo(
        titleNo: Long,
        userIdNo: String,
    ): Flow<TitleDetailInfo> {
        // The catch only covers the local flow upstream of it. A failure in getRemoteTitleInfo
        // inside map still reaches the collector.
        return recentReadDataSource.observeTitle(
            titleId = titleNo,
            userIdNo = userIdNo,
        )
            .catch {
                // Continue without a recent-read record if the local lookup fails
                Logger.w(it)
                // Emitting null lets map run once without a recent-read record, so the screen
                // still gets remote details instead of an error.
                emit(null)
            }
            .map { recentRead ->
                titleDetailInfoMapper.map(
                    Pair(
                        getRemoteTitleInfo(
                            titleNo = titleNo,
                            lastReadEpisodeNo = recentRead?.episodeId,
                        ),
                        recentRead,
                    ),
                )
            }
    }

    override suspend fun sendRecommendedTitleInfoFeedback(
        titleNo: Long,
        recommendedTitleNo: Long,
        feedback: String,
    ) {
        try {
            // The recommended title goes in the titleNo argument, while the title being viewed is
            // sent in the body as seedTitleId.
            subscriptionApi.sendRecommendedTitleInfoFeedback(
                titleNo = recommendedTitleNo,
                body = SendRecommendedTitleInfoFeedbackRequestBody(
                    seedTitleId = titleNo,
                    decision = feedback,
                ),
            ).unwrapResponse()
        } catch (e: ApiError) {
            Logger.e(e)
            throw e
        }
    }

    override suspend fun subscribeTitle(titleNo: Long) {
        try {
            // The request always carries a single entry, with push enabled for this title.
            val result = subscriptionApi.subscribe(
                SubscribedRequestBody(titleList = listOf(TitleSubscribedRequest(titleId = titleNo, isPush = true))),
            ).unwrapResponse()
            // Success counts only if the returned titleIds include titleNo. An empty or different
            // list raises TitleSubscriptionError.
            if (!result.titleIds.contains(titleNo)) {
                throw TitleSubscriptionError()
            }
        } catch (e: ApiError) {
            Logger.e(e)
            throw e
        }
    }

    override suspend fun unsubscribeTitle(titleNo: Long) {
        try {
            // This sends the same single-entry request shape as subscribe, but with isPush set to
            // false.
            val result = subscriptionApi.unsubscribe(
                SubscribedRequestBody(titleList = listOf(TitleSubscribedRequest(titleId = titleNo, isPush = false))),
            ).unwrapResponse()
            if (!result.titleIds.contains(titleNo)) {
                throw TitleUnSubscriptionError()
            }
        } catch (e: ApiError) {
            Logger.e(e)
            throw e
        }
    }

    override fun getEpisodeList(
        titleNo: Long,
        userIdNo: String,
        sorting: String,
    ): Flow<PagingData<Episode>> {
        // The first load asks for 54 items starting at key 0, and later pages hold 25. The next
        // page is requested once the user is within 25 items of the loaded end.
        return Pager(
            config = PagingConfig(
                pageSize = 25,
                prefetchDistance = 25,
                enablePlaceholders = false,
                initialLoadSize = 54,
            ),
            initialKey = 0,
        ) {
            // The factory lambda builds a new paging source on each invalidation. The sorting
            // string must exactly match a SortType name, case included, or it falls back to NONE.
            // The source yields pairs of episode number and episode, and each pair is turned into
            // an Episode further down the chain.
            TitleDetailEpisodePagingSource(
                apiService = titleDetailApi,
                titleNo = titleNo,
                sortType = SortType.entries.find { it.name == sorting } ?: SortType.NONE,
            )
        }
            .flow
            .map { pagingData ->
                pagingData.map { (episodeNo, episode) ->
                    episode.toEpisode(episodeNo)
                }
            }
    }

    /**
     * Both tooltip methods delegate directly to GlobalUserPreferences.
     */
    override suspend fun saveShareTooltipShown() = dataStore.saveShareTooltipShown()
    override suspend fun hasShareTooltipShown() = dataStore.hasShareTooltipShown()
}
