/*
 * Pages the user's downloaded titles out of the local Download table, using the aggregated
 * getDownloadPage query for LibraryDownloadRunning and getDownloadPageCached for any other action.
 * When withTitles is set, it fetches title names and thumbnails for the page from the display API,
 * copies them into each row, writes the rows back through insertAll and returns the enriched page.
 * A database failure ends the load with an error, while an ApiError or IOException during
 * enrichment still returns the plain rows.
 */
package com.gardarix.yonder.data.datasource.library.download

import androidx.paging.PagingSource
import androidx.paging.PagingState
import network.api.DisplayApiService
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.datasource.download.db.DownloadDao
import com.gardarix.yonder.data.entity.common.TitleEntity
import com.gardarix.yonder.domain.exception.common.ApiError
import com.gardarix.yonder.domain.usecase.library.download.LibraryDownloadAction
import download.DownloadTitleEntity
import logging.Logger
import app.contract.IdProvider as ServerTimeRepository
import java.io.IOException

internal class DownloadPagingSource(
    private val displayApiService: DisplayApiService,
    private val serverTimeRepository: ServerTimeRepository,
    private val downloadDao: DownloadDao,
    private val userIdNo: String,
    private val sortType: LibraryDownloadAction,
    private val withTitles: Boolean,
) : PagingSource<Int, DownloadTitleEntity>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DownloadTitleEntity> {
        // Keys are page numbers: the DAO skips the key times the load size rows.
        val pageIndex = params.key ?: 0

        val result = try {
            when (sortType) {
                is LibraryDownloadAction.LibraryDownloadRunning -> {
                    downloadDao.getDownloadPage(
                        userIdNo = userIdNo,
                        serverTime = serverTimeRepository.getId(),
                        offset = params.key ?: 0,
                        limit = params.loadSize,
                    )
                }

                else -> {
                    downloadDao.getDownloadPageCached(
                        userIdNo = userIdNo,
                        serverTime = serverTimeRepository.getId(),
                        offset = params.key ?: 0,
                        limit = params.loadSize,
                    )
                }
            }
        } catch (error: Exception) {
            // Returned at once, because without rows there is nothing to fall back to.
            Logger.e(error)
            return LoadResult.Error(error)
        }

        // A short page means the table ran out: with loadSize 20 and 7 rows back, no next key is
        // produced.
        val endOfPaginationReached = result.isEmpty() || result.size < params.loadSize

        return try {
            if (withTitles) {
                val resultIds = result.map { it.downloadEntity.titleId }
                val titleEntityMap = mutableMapOf<Long, TitleEntity>()
                // An empty page skips the network call; if the response data is null the map stays
                // empty and every row passes through unchanged.
                if (resultIds.isNotEmpty()) {
                    displayApiService.getTitlesByIds(
                        resultIds,
                    ).unwrapResponse().data?.forEach { entity ->
                        titleEntityMap[entity.id] = entity
                    }
                }

                val updatedResults = result.map { downloadTitle ->
                    attachTitle(downloadTitle, titleEntityMap)
                }

                // Runs only after the title fetch succeeded, so a failed fetch writes nothing
                // back.
                downloadDao.insertAll(
                    ArrayList(updatedResults.map { it.downloadEntity }),
                )

                // prevKey is null on page 0 and pageIndex minus one otherwise, so page 3 points
                // back to 2.
                LoadResult.Page(
                    data = updatedResults,
                    prevKey = if ((pageIndex - 1) >= 0) pageIndex - 1 else null,
                    nextKey = if (endOfPaginationReached.not()) pageIndex + 1 else null,
                )
            } else {
                LoadResult.Page(
                    data = result,
                    prevKey = if ((pageIndex - 1) >= 0) pageIndex - 1 else null,
                    nextKey = if (endOfPaginationReached.not()) pageIndex + 1 else null,
                )
            }
        } catch (error: Exception) {
            when (error) {
                is ApiError, is IOException -> {
                    // The fetch threw before insertAll was reached, so nothing was written and the
                    // rows go out without fetched names or thumbnails.
                    LoadResult.Page(
                        data = result,
                        prevKey = if ((pageIndex - 1) >= 0) pageIndex - 1 else null,
                        nextKey = if (endOfPaginationReached.not()) pageIndex + 1 else null,
                    )
                }

                else -> LoadResult.Error(error)
            }
        }
    }

    private fun attachTitle(
        downloadTitle: DownloadTitleEntity,
        titleEntityMap: Map<Long, TitleEntity>,
    ): DownloadTitleEntity {
        // A title missing from the API response leaves its row as it was.
        val title = titleEntityMap[downloadTitle.downloadEntity.titleId] ?: return downloadTitle

        return downloadTitle.copy(
            downloadEntity = downloadTitle.downloadEntity.copy(
                thumbnail = title.thumbnail.src,
                title = title.name,
            )
        )
    }

    override fun getRefreshKey(state: PagingState<Int, DownloadTitleEntity>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition) ?: return null
        // Recovers the anchor page's own index from its neighbours: prevKey 2 gives 3, and on page
        // 0 nextKey 1 gives 0; a lone page with neither key gives null.
        return anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
    }
}
