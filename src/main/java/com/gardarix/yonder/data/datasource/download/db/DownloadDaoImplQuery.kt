/*
 * Turns a Room cursor into DownloadTitleExpirationInfoEntity rows, one per cursor row, in cursor
 * order.
 */
package com.gardarix.yonder.data.datasource.download.db

import androidx.activity.v_2
import androidx.room.RoomSQLiteQuery
import download.DownloadTitleExpirationInfoEntity
import java.util.concurrent.Callable

/** Reads the rows of DownloadDaoImpl.countEpisode: per title, its episodes and the expired ones. */
class DownloadDaoImplQuery(
    private val dao: DownloadDaoImpl,
    private val statement: RoomSQLiteQuery,
) : Callable<List<DownloadTitleExpirationInfoEntity>> {
    override fun call(): List<DownloadTitleExpirationInfoEntity> {
        val cursor = androidx.compose.foundation.e_2.J0(dao.database, statement, false)
        try {
            // The three column indexes are looked up once before the loop and reused for every
            // row.
            val titleId = v_2.S(cursor, "title_id")
            val episodeCount = v_2.S(cursor, "episode_count")
            val expiredEpisodeCount = v_2.S(cursor, "expired_episode_count")
            // The capacity is the row count, so the list never has to grow, and an empty cursor
            // gives an empty list.
            val result = ArrayList<DownloadTitleExpirationInfoEntity>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(DownloadTitleExpirationInfoEntity(cursor.getLong(titleId), cursor.getInt(episodeCount), cursor.getInt(expiredEpisodeCount)))
            }
            return result
        } finally {
            // The cursor is closed in finally, so it is freed even when a read throws.
            cursor.close()
        }
    }

    protected fun finalize() {
        statement.release()
    }
}
