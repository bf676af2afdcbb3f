/*
 * Local read-history store backed by ViewHistoryDataSource. getPositionList maps the entries
 * returned by saveViewerState for a title and episode into SaveHistoryData. isExist reports
 * whether any history is stored. saveTempReadHistory writes ReadProgressEntity records, and dao
 * exposes the data source itself.
 */
package com.gardarix.yonder.data.repository.viewer

import com.gardarix.yonder.data.datasource.viewer.ViewHistoryDataSource
import db.ReadProgressEntity
import repository.TempReadHistoryRepository
import viewer.SaveHistoryData

class TempViewerReadHistoryRepositoryImpl(
    private val localDataSource: ViewHistoryDataSource,
) : TempReadHistoryRepository {


    override suspend fun getPositionList(
        titleId: Int,
        episodeId: String,
    ): List<SaveHistoryData> {
        // A null readCfi becomes an empty string, and the other fields are copied unchanged.
        return localDataSource
            .saveViewerState(titleId, episodeId)
            .map { temp ->
                SaveHistoryData(
                    titleId = temp.titleId,
                    episodeId = temp.episodeId,
                    readCfi = temp.readCfi.orEmpty(),
                    readDate = temp.readDate,
                    readCompleted = temp.readCompleted,
                )
            }
    }

    override suspend fun isExist(): Boolean {
        // Returns true when getLatestViewHistory returns any record and false when it returns
        // null.
        return localDataSource.getLatestViewHistory() != null
    }

    /** The temp store itself, for removing the records once they are sent. */
    val dao: ViewHistoryDataSource get() = localDataSource

    /** Queues read history whose remote save failed. */
    suspend fun saveTempReadHistory(list: List<ReadProgressEntity>) =
        localDataSource.saveViewHistory(ArrayList(list))


}
