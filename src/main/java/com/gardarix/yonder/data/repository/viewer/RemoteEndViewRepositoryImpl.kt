/*
 * Fetches the end-of-episode data for one episode from the remote display API and maps the
 * unwrapped response into the domain EndViewData. Genres, neighbouring episodes, the thumbnail and
 * the service state are converted on the way, and the remaining fields pass straight through.
 */
package com.gardarix.yonder.data.repository.viewer

import network.api.DisplayApiService
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.entity.viewer.EndViewDataEntity
import app.model.Genre
import app.model.Thumbnail
import converter.toEndViewEpisodeData
import app.mapper.ServiceStateMapper
import repository.EndViewRepository
import viewer.EndViewData

class RemoteEndViewRepositoryImpl(
    private val remoteDataSource: DisplayApiService,
) : EndViewRepository {
    override suspend fun getData(
        episodeId: Long,
    ): EndViewData {
        // Nothing here catches errors, so any exception from the call or from unwrapResponse
        // reaches the caller.
        val response: EndViewDataEntity = remoteDataSource.getViewerEndData(episodeId).unwrapResponse()

        // The thumbnail is read without a null check and copied into a Thumbnail.
        val thumbnailResponse = response.thumbnail
        // A missing main genre stays null, and subGenres maps one to one, so an empty list stays
        // empty.
        val mainGenre = response.mainGenre?.let { Genre(it.id, it.name) }
        val subGenres = response.subGenres.map { Genre(it.id, it.name) }
        // Absent previous or next episodes stay null instead of being converted.
        val previousEpisode = response.previousEpisode?.toEndViewEpisodeData()
        val nextEpisode = response.nextEpisode?.toEndViewEpisodeData()

        return EndViewData(
            episodeId = response.episodeId,
            incrementalEpisodeName = response.episodeNo,
            episodeName = response.episodeName,
            episodeOrder = response.episodeOrder,
            titleId = response.titleId,
            titleName = response.titleName,
            thumbnail = Thumbnail(
                src = thumbnailResponse.src,
                width = thumbnailResponse.width,
                height = thumbnailResponse.height,
            ),
            displayWriterName = response.displayWriterName,
            displayPainterName = response.displayPainterName,
            mainGenre = mainGenre,
            subGenres = subGenres,
            starScore = response.starScore,
            isRatedStarScore = response.isRatedStarScore,
            previousEpisode = previousEpisode,
            nextEpisode = nextEpisode,
            episodeServiceState = ServiceStateMapper.toServiceState(response.episodeServiceState),
            activeMissionPromotionKey = response.activeMissionPromotionKey,
        )
    }
}
