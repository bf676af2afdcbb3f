/*
 * Suspending reads: the SaveHistoryData positions for an Int title id and a String episode id, and
 * a Boolean check that takes no arguments.
 */
package repository

import viewer.SaveHistoryData

interface TempReadHistoryRepository {
    suspend fun getPositionList(titleId: Int, episodeId: String): List<SaveHistoryData>
    suspend fun isExist(): Boolean
}
