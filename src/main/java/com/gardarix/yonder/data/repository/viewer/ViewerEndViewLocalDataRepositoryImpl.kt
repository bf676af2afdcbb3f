/*
 * Saves and reloads the end-of-episode view data for one episode through LastReadDao, keyed by
 * episode id. Writing flattens an EndViewData into one EndViewLocalDataEntity row, converting
 * neighbouring episodes to EndViewEpisodeDataEntity and the service state with
 * mapToServiceStateEntity. Reading looks that row up and rebuilds an EndViewData, converting
 * neighbours back with toEndViewEpisodeData and the state with mapToDomainServiceState. A read
 * returns data only after a row for that episode id has been inserted.
 */
package com.gardarix.yonder.data.repository.viewer

import com.gardarix.yonder.data.datasource.viewer.LastReadDao
import com.gardarix.yonder.data.entity.viewer.EndViewEpisodeDataEntity
import converter.toEndViewEpisodeData
import db.EndViewLocalDataEntity
import mapper.mapToDomainServiceState
import mapper.mapToServiceStateEntity
import app.model.Thumbnail
import repository.ViewerEndViewLocalDataRepository
import viewer.EndViewData
import viewer.EndViewEpisodeData

class ViewerEndViewLocalDataRepositoryImpl(private val dataSource: LastReadDao) :
    ViewerEndViewLocalDataRepository {
    /**
     * Returns null when findLastRead finds no row for episodeId, so callers get no data at all
     * rather than an object filled with defaults.
     */
    override suspend fun getViewerEndViewLocalData(episodeId: Long): EndViewData? {
        val endViewLocalDataEntity = dataSource.findLastRead(episodeId) ?: return null
        // Only the image source is stored, so width and height always come back as 0, and a
        // missing source becomes an empty string.
        val thumbnail = Thumbnail(
            src = endViewLocalDataEntity.thumbnail.orEmpty(),
            width = 0,
            height = 0,
        )

        // A neighbour that was saved as null stays null and is not converted, so a row stored
        // without a previous episode reads back with previousEpisode null.
        val previousEpisode: EndViewEpisodeData? =
            endViewLocalDataEntity.previousEpisode?.toEndViewEpisodeData()
        val nextEpisode: EndViewEpisodeData? =
            endViewLocalDataEntity.nextEpisode?.toEndViewEpisodeData()

        // Fields not kept in the local entity get empty values.
        return EndViewData(
            episodeId = endViewLocalDataEntity.episodeId,
            incrementalEpisodeName = endViewLocalDataEntity.incrementalEpisodeName.orEmpty(),
            episodeName = endViewLocalDataEntity.episodeName,
            episodeOrder = 0,
            titleId = endViewLocalDataEntity.titleId,
            titleName = endViewLocalDataEntity.titleName.orEmpty(),
            thumbnail = thumbnail,
            null,
            null,
            null,
            emptyList(),
            0f,
            false,
            previousEpisode = previousEpisode,
            nextEpisode = nextEpisode,
            episodeServiceState = endViewLocalDataEntity.serviceState.mapToDomainServiceState(),
            null,
        )
    }

    /**
     * Only the fields in EndViewLocalDataEntity are written. Episode order and the unnamed fields
     * are dropped, so reading back gives 0, null, empty or false for them.
     */
    override suspend fun insertViewerEndViewLocalData(endViewData: EndViewData) {
        // The entity keeps incrementalEpisodeName under the field no, and the next episode below
        // is copied with the same four fields.
        val previousEpisodeEntity: EndViewEpisodeDataEntity? =
            endViewData.previousEpisode?.let { episodeData ->
                EndViewEpisodeDataEntity(
                    id = episodeData.id,
                    name = episodeData.name,
                    no = episodeData.incrementalEpisodeName,
                    isFree = episodeData.isFree,
                )
            }

        val nextEpisodeEntity: EndViewEpisodeDataEntity? =
            endViewData.nextEpisode?.let { episodeData ->
                EndViewEpisodeDataEntity(
                    id = episodeData.id,
                    name = episodeData.name,
                    no = episodeData.incrementalEpisodeName,
                    isFree = episodeData.isFree,
                )
            }

        // Only thumbnail.src is written here, which is why getViewerEndViewLocalData rebuilds the
        // Thumbnail with zero width and height.
        dataSource.insertRow(
            EndViewLocalDataEntity(
                episodeId = endViewData.episodeId,
                incrementalEpisodeName = endViewData.incrementalEpisodeName,
                episodeName = endViewData.episodeName,
                titleId = endViewData.titleId,
                titleName = endViewData.titleName,
                thumbnail = endViewData.thumbnail.src,
                previousEpisode = previousEpisodeEntity,
                nextEpisode = nextEpisodeEntity,
                serviceState = endViewData.episodeServiceState.mapToServiceStateEntity(),
            ),
        )
    }
}
