/*
 * Stores each user's recently read titles: one title or a page of them, counts, deletions by
 * title, upserts and bulk inserts.
 */
package domain

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import app.home.recent.HomeRecentTitleData
import model.RecentReadItem
import recent.HomeRecentTitle
import viewer.RecentTitleUpsertData

interface RecentRepository {
    fun getRecentTitle(titleNo: Long, userIdNo: String): Flow<HomeRecentTitleData?>
    suspend fun deleteData(userIdNo: String, titleIdList: List<Long>)
    suspend fun deleteExceedData(userIdNo: String)
    suspend fun upsert(title: RecentTitleUpsertData)
    suspend fun insertAll(items: ArrayList<RecentReadItem>)
    /**
     * This read is not keyed by user, unlike the other reads.
     */
    fun getDataUpdateTime(): Flow<Long>
    fun getTotalCount(userIdNo: String): Flow<Int>
    /**
     * A fixed window chosen by offset and limit, beside the paged flow below for the same user's
     * rows.
     */
    fun getData(offset: Int, limit: Int, userIdNo: String): Flow<List<HomeRecentTitleData>>
    fun getPagedData(userIdNo: String): Flow<PagingData<HomeRecentTitleData>>
    /** Stores the fetched title info over the user's recent rows of those titles. */
    suspend fun saveTitles(data: List<HomeRecentTitle>)
}
