/*
 * Declares the database access for recently read titles, kept per userIdNo. upsert combines
 * replaceTitle and insertRow: it tries a replace first and inserts a fresh row only if nothing was
 * replaced. The other members are abstract queries, updates, deletes and observable streams.
 */
package com.gardarix.yonder.data.datasource.library.recent

import com.gardarix.yonder.data.entity.library.recent.RecentReadTitleEntity
import app.database.migration.EntityDao
import kotlinx.coroutines.flow.j1_2
import logging.Logger
import app.recentread.RecentReadTitleUpdateData
import app.recentread.RecentReadTitleUpsertData

interface RecentTitleDao : EntityDao<RecentReadTitleEntity> {
    /**
     * upsert treats any nonzero return as meaning the row already existed.
     */
    suspend fun replaceTitle(data: RecentReadTitleUpsertData): Int

    suspend fun upsert(data: RecentReadTitleUpsertData) {
        // A new row is inserted only when no existing row was replaced
        val replaced = replaceTitle(data)
        if (replaced != 0) {
            return
        }

        // Whatever the upsert data holds, the new row starts with nextEpisodeName and
        // promotionBadge null and genres and stateBadges empty; readComplete is taken from
        // data.readCompleted.
        val entity = RecentReadTitleEntity(
            titleId = data.titleId,
            episodeId = data.episodeId,
            readDate = data.readDate,
            nextEpisodeId = data.nextEpisodeId,
            userIdNo = data.userIdNo,
            title = data.title,
            episodeName = data.episodeName,
            nextEpisodeName = null,
            incrementalEpisodeName = data.incrementalEpisodeName,
            incrementalNextEpisodeName = data.incrementalNextEpisodeName,
            promotionBadge = null,
            thumbnail = data.thumbnail,
            genres = emptyList(),
            stateBadges = emptyList(),
            readComplete = data.readCompleted,
        )
        val result = insertRow(entity)

        // A negative insertRow result is only logged with the data; upsert neither throws nor
        // reports it to the caller.
        if (result < 0) {
            Logger.log("insert RecentTitle fail, $data")
        }
    }

    suspend fun updateTitles(titles: ArrayList<RecentReadTitleUpdateData>)

    suspend fun getRecentTitles(userIdNo: String, offset: Int, limit: Int): List<RecentReadTitleEntity>

    fun observeRecentTitles(offset: Int, limit: Int, userIdNo: String): j1_2<List<RecentReadTitleEntity>>

    suspend fun deleteTitles(userIdNo: String, titleId: List<Long>)

    suspend fun deleteByUser(userIdNo: String)

    fun observeTitle(titleId: Long, userIdNo: String): j1_2<RecentReadTitleEntity?>

    fun observeRecentTitleCount(userIdNo: String): j1_2<Int>

    suspend fun getOlderTitleIds(index: Int, userIdNo: String): List<Long>
}
