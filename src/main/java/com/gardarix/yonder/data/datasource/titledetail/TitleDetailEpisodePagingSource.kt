/*
 * Loads a title's episodes by offset from the display API and pairs each episode with the total
 * episode count from the same response. SortType.NONE is sent as no sort at all. Refresh keys are
 * rounded down to a page boundary.
 */
package com.gardarix.yonder.data.datasource.titledetail

import androidx.paging.PagingSource
import androidx.paging.PagingState
import network.api.DisplayApiService
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.entity.common.EpisodeEntity
import com.gardarix.yonder.data.entity.common.SortType
import logging.Logger

// Pair<Int, EpisodeEntity>: The Int is 'episodeCount'
class TitleDetailEpisodePagingSource(
    private val apiService: DisplayApiService,
    private val titleNo: Long,
    private val sortType: SortType,
) : PagingSource<Int, Pair<Int, EpisodeEntity>>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Pair<Int, EpisodeEntity>> {
        // A load without a key returns Invalid, so the pager must be given an initial key.
        val key = params.key ?: return LoadResult.Invalid()

        return try {
            val data = apiService.getTitleEpisodes(
                titleNo,
                key,
                params.loadSize,
                if (sortType == SortType.NONE) null else sortType,
            ).unwrapResponse()
            val episodeCount = data.total.toInt()

            // prevKey steps back one loadSize and is clamped at zero, so key 10 with loadSize 30
            // gives 0. nextKey follows the server's hasMore flag, and the count of items after
            // this page is left unknown.
            LoadResult.Page(
                data = data.data.map { item -> episodeCount to item },
                prevKey = if (key == 0) null else (if (key - params.loadSize < 0) 0 else key - params.loadSize),
                nextKey = if (data.hasMore) key + params.loadSize else null,
                itemsBefore = if (key > episodeCount) episodeCount else key,
                itemsAfter = COUNT_UNDEFINED,
            )
        } catch (e: Exception) {
            // The failure is logged before being returned as an error result.
            Logger.e(e)
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Pair<Int, EpisodeEntity>>): Int? {
        val anchorPosition = state.anchorPosition
        // The anchor is rounded down to the start of its page. For example, anchor 47 with
        // pageSize 20 gives key 40.
        val ret = anchorPosition?.let { it - (it % state.config.pageSize) }
        Logger.d("anchorPosition: $anchorPosition, refreshKey: $ret")
        return ret
    }

    companion object {
        /**
         * Int.MIN_VALUE is the value the Paging library reads as an unknown item count.
         */
        private const val COUNT_UNDEFINED = Int.MIN_VALUE
    }
}
