/*
 * Pages a user's recently read titles out of the local DAO and refreshes their display fields from
 * the remote API. load first reads the page, plus a probe at the following key, from the DAO; a
 * failure there ends the load with an error. It then fetches those titles by id, writes mapped
 * updates back through updateTitles, and overlays the fetched fields onto the local rows with
 * applyTitleUpdate. API or I/O failures fall back to the unrefreshed local rows. Page keys step by
 * one.
 */
package com.gardarix.yonder.data.datasource.library.recent

import androidx.compose.foundation.e_2
import androidx.paging.PagingSource
import androidx.paging.PagingState
import network.api.DisplayApiService
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.entity.common.PagingEntity
import com.gardarix.yonder.data.entity.common.TitleEntity
import com.gardarix.yonder.data.entity.library.recent.RecentReadTitleEntity
import com.gardarix.yonder.domain.exception.common.ApiError
import java.io.IOException

class RecentPagingSource(
    private val displayApiService: DisplayApiService,
    private val recentTitleDao: RecentTitleDao,
    private val userIdNo: String,
    private val titleEntityToRecentReadUpdateEntityMapper: e_2,
) : PagingSource<Int, RecentReadTitleEntity>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RecentReadTitleEntity> {
        // The key is passed straight to the DAO as its offset; a first load with no key starts at
        // 0.
        val nextPageNumber = params.key ?: 0

        val recentTitles: List<RecentReadTitleEntity>
        val nextTitleSize: Int
        try {
            recentTitles = recentTitleDao.getRecentTitles(
                userIdNo = userIdNo,
                offset = nextPageNumber,
                limit = params.loadSize
            )
            // Only the size of this probe is used, to decide whether a next key exists; for
            // example, key 2 with an empty probe gives nextKey null.
            val nextRecentTitles = recentTitleDao.getRecentTitles(
                userIdNo = userIdNo,
                offset = nextPageNumber + 1,
                limit = params.loadSize
            )
            nextTitleSize = nextRecentTitles.size
        } catch (e: Exception) {
            // There are no local rows to fall back on here, so any DAO failure becomes an error
            // result.
            return LoadResult.Error(e)
        }

        return try {
            // The remote lookup is skipped when there are no local titles
            val titleIds = recentTitles.map { it.titleId }.takeIf { it.isNotEmpty() }
            // orEmpty turns the skipped lookup into an empty list, so the mapping and the DAO
            // update below still run, just with nothing.
            val pagingData = titleIds?.let { ids ->
                displayApiService.getTitlesByIds(ids)
                    .unwrapResponse<PagingEntity<TitleEntity>>().data
            }.orEmpty()
            val newRecentReadTitleUpdateEntities =
                pagingData.map { titleEntityToRecentReadUpdateEntityMapper.y0(userIdNo, it) }
            // Refreshed fields are persisted before the page is built, so later loads from the DAO
            // already carry them.
            recentTitleDao.updateTitles(newRecentReadTitleUpdateEntities.toCollection(ArrayList()))

            LoadResult.Page(
                data = recentTitles.map { recentTitle ->
                    applyTitleUpdate(
                        entity = recentTitle,
                        titles = pagingData,
                    )
                },
                prevKey = (nextPageNumber - 1).takeIf { it >= 0 },
                nextKey = (nextPageNumber + 1).takeIf { nextTitleSize > 0 }
            )
        } catch (e: Exception) {
            // ApiError and IOException return the local rows as read, with the same keys a success
            // would have; any other exception becomes an error.
            when (e) {
                is ApiError,
                is IOException,
                    -> LoadResult.Page(recentTitles, (nextPageNumber - 1).takeIf { it >= 0 }, (nextPageNumber + 1).takeIf { nextTitleSize > 0 })

                else -> LoadResult.Error(e)
            }
        }

    }

    private fun applyTitleUpdate(
        entity: RecentReadTitleEntity,
        titles: List<TitleEntity>,
    ): RecentReadTitleEntity {
        // A local row whose id was not among the fetched titles is kept unchanged.
        val matched = titles.firstOrNull { it.id == entity.titleId }
            ?: return entity
        // Only these five fields are replaced; genres lists the main genre first, then the sub
        // genres, and promotionBadge is null when the title has no badges.
        return entity.copy(
            title = matched.name,
            promotionBadge = matched.promotionBadges.firstOrNull(),
            thumbnail = matched.thumbnail.src,
            genres = (listOf(matched.mainGenre) + matched.subGenres).map { it.name },
            stateBadges = matched.stateBadges,
        )
    }

    /**
     * Adds 1 to the closest page's prevKey, or subtracts 1 from its nextKey, to recover that
     * page's own key.
     */
    override fun getRefreshKey(state: PagingState<Int, RecentReadTitleEntity>): Int? {
        // Try to find the page key of the closest page to anchorPosition from either the prevKey
        // or the nextKey; you need to handle nullability here.
        //  * prevKey == null -> anchorPage is the first page.
        //  * nextKey == null -> anchorPage is the last page.
        //  * both prevKey and nextKey are null -> anchorPage is the initial page, so return null.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
