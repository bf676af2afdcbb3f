/*
 * Keeps a user's recently read titles in a local DAO and mirrors deletions to a remote API. Reads
 * come from the DAO as flows, and each row is converted with titleMapper.I. Deletions call the
 * remote API first and then the DAO, so if the remote call throws, the local rows stay. Both
 * upsert and saveTitles emit the current time on dataUpdateFlow, and getDataUpdateTime exposes
 * that flow so observers can refresh.
 */
package com.gardarix.yonder.data.repository.library.recent

import androidx.compose.foundation.e_2
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.gardarix.yonder.data.datasource.library.recent.RecentPagingSource
import com.gardarix.yonder.data.datasource.library.recent.RecentTitleDao
import com.gardarix.yonder.data.entity.library.recent.RecentReadTitleEntity
import domain.RecentRepository
import kotlin.jvm.internal.s_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import com.gardarix.yonder.data.mapper.Mapper
import app.home.recent.HomeRecentTitleData
import model.RecentReadItem
import recent.HomeRecentTitle
import network.api.DisplayApiService
import network.api.UserDataApi
import app.recentread.RecentReadTitleUpdateData
import app.recentread.RecentReadTitleUpsertData
import viewer.RecentTitleUpsertData

class RecentReadRepositoryImpl(
    private val settings: DisplayApiService,
    private val remoteDataSource: UserDataApi,
    private val localDataSource: RecentTitleDao,
    private val titleMapper: s_2,
    private val entityMapper: Mapper<*, *>,
    private val dispatcher: e_2,
) : RecentRepository {

    /**
    * Tracks recent read data update events.
    */
    private val dataUpdateFlow = MutableSharedFlow<Long>(replay = 1)

    /**
     * Returns a singular title that has been stored.
     * @param titleNo Title ID
     */
    override fun getRecentTitle(
        titleNo: Long,
        userIdNo: String,
    ): Flow<HomeRecentTitleData?> {
        // A missing row yields null rather than an error, and each later change to that row is
        // emitted again.
        return localDataSource.observeTitle(titleNo, userIdNo)
            .map { title -> title?.let { titleMapper.I(it) } }
    }

    /**
     * Deletes selected titles
     * @param userIdNo Current active userIdNo
     * @param titleIdList Title IDs to delete
     */
    override suspend fun deleteData(userIdNo: String, titleIdList: List<Long>) {
        // If this call throws, the exception propagates and the local delete below never runs.
        remoteDataSource.deleteRecentRead(
            DeleteRecentReadRequestBody(
                titleIdList = titleIdList
            )
        )
        localDataSource.deleteTitles(userIdNo, titleIdList)
    }

    /**
     * Deletes recent titles that exceed the maximum limit of storage
     * @param userIdNo Current active userIdNo
     */
    override suspend fun deleteExceedData(userIdNo: String) {
        // The IDs returned here are used unchanged for both the remote and the local delete.
        val exceedTitles = localDataSource.getOlderTitleIds(100, userIdNo)
        remoteDataSource.deleteRecentRead(
            DeleteRecentReadRequestBody(
                titleIdList = exceedTitles
            )
        )
        localDataSource.deleteTitles(userIdNo, exceedTitles)
    }

    /**
     * Updates or Inserts a new recent read title.
     */
    override suspend fun upsert(title: RecentTitleUpsertData) {
        localDataSource.upsert(
            data = RecentReadTitleUpsertData(
                userIdNo = title.userIdNo,
                titleId = title.titleId,
                title = title.title,
                thumbnail = title.thumbnail,
                episodeId = title.episodeId,
                episodeName = title.episodeName,
                nextEpisodeName = title.nextEpisodeName,
                readDate = title.readDate,
                readCompleted = title.readCompleted,
                nextEpisodeId = title.nextEpisodeId,
                incrementalEpisodeName = title.incrementalEpisodeName,
                incrementalNextEpisodeName = title.incrementalNextEpisodeName
            )
        )
        // With no collectors this returns at once and only replaces the replayed value. A
        // collector that has not yet taken the previous value can make it suspend.
        dataUpdateFlow.emit(System.currentTimeMillis())
    }

    /**
     * Syncs remote items with local
     */
    override suspend fun insertAll(items: ArrayList<RecentReadItem>) {
        // The userId, genres and badges are written with fixed empty values rather than taken from
        // the items. Unlike upsert and saveTitles, this does not emit on dataUpdateFlow.
        localDataSource.updateTitles(items.map { data ->
            RecentReadTitleUpdateData(
                titleId = data.titleId,
                title = data.title,
                thumbnail = data.thumbnailUrl,
                userId = "",
                genres = emptyList(),
                statusBadge = emptyList(),
                promotionBadge = null
            )
        }.toCollection(ArrayList()))
    }

    /**
     * This behaves like collecting dataUpdateFlow directly. A shared flow never completes, so
     * collection only ends when the collector is cancelled.
     */
    override fun getDataUpdateTime(): Flow<Long> = flowOf(Unit).flatMapLatest { dataUpdateFlow }

    /**
     * Returns number of stored titles.
     */
    override fun getTotalCount(
        userIdNo: String,
    ): Flow<Int> = localDataSource.observeRecentTitleCount(userIdNo).map { it ?: 0 }

    /**
     * offset and limit are passed straight to the DAO, so the page bounds are whatever that query
     * applies.
     */
    override fun getData(
        offset: Int,
        limit: Int,
        userIdNo: String,
    ): Flow<List<HomeRecentTitleData>> =
        localDataSource.observeRecentTitles(offset, limit, userIdNo).map { recentReadTitles ->
            recentReadTitles.map { title -> titleMapper.I(title) }
        }

    /**
     * Returns a paged list of recent read titles
     * - Page size and initial load size are both 25
     */
    override fun getPagedData(userIdNo: String): Flow<PagingData<HomeRecentTitleData>> {
        // The factory builds a fresh RecentPagingSource each time paging is invalidated. The map
        // after .flow converts every loaded entity to the UI type.
        return Pager(
            config = PagingConfig(pageSize = 25, initialLoadSize = 25),
            pagingSourceFactory = {
                RecentPagingSource(
                    displayApiService = settings,
                    recentTitleDao = localDataSource,
                    userIdNo = userIdNo,
                    titleEntityToRecentReadUpdateEntityMapper = dispatcher
                )
            }
        ).flow.map { pagingData: PagingData<RecentReadTitleEntity> ->
            pagingData.map { title -> titleMapper.I(title) }
        }
    }

    /**
     * Writes the fetched title info over the stored rows of those titles; titles the user has no
     * row for are skipped.
     */
    override suspend fun saveTitles(data: List<HomeRecentTitle>) {
        // When IDs repeat, associateBy keeps the last item for each ID.
        val titles = data.associateBy { it.id }
        // The user comes from the first item only, so all items are assumed to share it. Offset 0
        // with Int.MAX_VALUE reads every stored row. An empty input gives an empty update, but the
        // timestamp is still emitted.
        val stored = data.firstOrNull()?.let { localDataSource.getRecentTitles(it.idNo, 0, Int.MAX_VALUE) }.orEmpty()
        localDataSource.updateTitles(ArrayList(stored.mapNotNull { row ->
            titles[row.titleId]?.let {
                // For example, input IDs {5, 7} against stored rows {5, 9} produce a single
                // update, for 5. The arguments are positional, so their order must match the
                // constructor of RecentReadTitleUpdateData.
                RecentReadTitleUpdateData(it.idNo, row.titleId, it.title, it.thumbnail, it.subGenres, it.stateBadges, it.promotionBadge)
            }
        }))
        dataUpdateFlow.emit(System.currentTimeMillis())
    }
}
