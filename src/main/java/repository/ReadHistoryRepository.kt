/*
 * Declares reading positions: one read by title and episode, saved in batches, deleted one at a
 * time, and all of a title's positions for a user as a Flow.
 */
package repository

import kotlinx.coroutines.flow.Flow
import viewer.ReadHistoryData
import viewer.SaveHistoryData

interface ReadHistoryRepository {
    suspend fun getPosition(titleId: Long, episodeId: Long): ReadHistoryData
    suspend fun savePosition(saveHistoryDataList: List<SaveHistoryData>)
    suspend fun deletePosition(titleId: Long, episodeId: Long)
    fun getReadHistories(titleId: Long, userIdNo: String): Flow<List<ReadHistoryData>>
}
