/*
 * Provides the viewer's data from three sources: a remote display API, a local download store and
 * a content data source that opens files. The remote calls fetch the next valid episode and the
 * episode list and map the responses into domain types. The local lookups read download records
 * for one subscriber and title. Failures come out as exceptions, not as null or empty results.
 */
package com.gardarix.yonder.data.repository.viewer

import network.api.DisplayApiService
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.datasource.download.db.DownloadDao
import com.gardarix.yonder.data.datasource.viewer.InkaDataSource
import com.gardarix.yonder.data.entity.viewer.ValidEpisodeInfoEntity
import com.gardarix.yonder.domain.exception.common.ApiError
import com.gardarix.yonder.domain.exception.payment.ServiceSuspendException
import db.ViewerContent
import logging.Logger
import app.mapper.EntityMapper
import app.mapper.EpisodeMapper
import repository.ViewerRepository
import viewer.ValidEpisodeInfo
import viewer.ViewerEpisode
import java.io.FileNotFoundException

class ViewerRepositoryImpl(
    private val inkaDataSource: InkaDataSource,
    private val downloadDataSource: DownloadDao,
    private val viewerDataSource: DisplayApiService,
    private val episodeMapper: EpisodeMapper,
    private val downloadMapper: EntityMapper,
) : ViewerRepository {

    override suspend fun getValidEpisodeInfo(
        titleNo: Long,
        startEpisodeNo: Long?,
        openLastEpisode: Boolean?,
    ): ValidEpisodeInfo {
        // Every failure is rethrown. An ApiError with code 8001 becomes a ServiceSuspendException.
        // Any other failure goes through the Logger call first and is then rethrown unchanged.
        return try {
            val entity = viewerDataSource.getNextEpisode(
                titleNo,
                startEpisodeNo,
                openLastEpisode,
            ).unwrapResponse<ValidEpisodeInfoEntity>()
            // Only the id, the episode number and the free flag are kept from the entity.
            ValidEpisodeInfo(entity.id, entity.no, entity.isFree)
        } catch (e: Throwable) {
            val apiError = e as? ApiError
            // Error code 8001 marks a suspended service
            if (apiError != null && apiError.errorCode == 8001) {
                throw ServiceSuspendException(apiError.errorCode, apiError.message)
            } else {
                Logger.e(apiError)
            }
            throw e
        }
    }

    override suspend fun getDownloadPath(titleNo: Long, episodeId: Long, subscriberId: String): String {
        val removeEpisode = downloadDataSource.getSuccessfulEpisodeDownload(
            titleId = titleNo,
            episodeId = episodeId,
            userIdNo = subscriberId,
        )?.filePath

        // No matching successful download and a null file path both end in FileNotFoundException,
        // which names the title and episode.
        return removeEpisode ?: throw FileNotFoundException(
            "TitleId : $titleNo, EpisodeId : $episodeId",
        )
    }

    override suspend fun getEpisodeListFromRemote(titleNo: Long): List<ViewerEpisode> {
        val episodes = viewerDataSource.getViewerEpisodes(titleNo)

        // The cast throws ClassCastException unless the mapper returns a ViewerEpisode for every
        // item.
        return episodes.data.map { episodeData ->
            episodeMapper.map(episodeData) as ViewerEpisode
        }
    }

    override suspend fun getEpisodeListFromLocal(subscriberId: String, titleId: Long): List<ViewerEpisode> {
        val episodes = downloadDataSource.getTitleDownloads(
            userIdNo = subscriberId,
            titleNo = titleId,
        )

        // Each local download entity must also map to a ViewerEpisode, or the cast fails.
        return episodes.map { entity ->
            downloadMapper.map(entity) as ViewerEpisode
        }
    }

    override suspend fun getViewerEpisode(contentId: String, episodePath: String): ViewerContent {
        return inkaDataSource.openFile(contentId, episodePath)
    }
}
