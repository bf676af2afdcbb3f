/*
 * Rewrites a FailedRemoteSaveReadHistoryEntity row from a ReadProgressEntity. bind fills
 * placeholders 1 to 6 with the new column values and 7 to 9 with the key used to find the row, and
 * both sets come from the same entity.
 */
package com.gardarix.yonder.data.datasource.viewer

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import db.ReadProgressEntity

class FailedReadHistoryUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<ReadProgressEntity>(database) {
    override fun bind(statement: SupportSQLiteStatement, entity: ReadProgressEntity) {
        if (entity.userId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.userId)
        }
        statement.bindLong(2, entity.titleId)
        statement.bindLong(3, entity.episodeId)
        if (entity.readCfi == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, entity.readCfi)
        }
        statement.bindLong(5, entity.readDate)
        // true binds 1, false binds 0, and null binds NULL.
        val tmpReadCompleted: Int? = entity.readCompleted?.let { if (it) 1 else 0 }
        if (tmpReadCompleted == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, tmpReadCompleted.toLong())
        }
        // The WHERE key repeats the entity's own user_id, title_id and episode_id, so the matched
        // row keeps its key and only its other columns change. A null userId matches no row.
        if (entity.userId == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, entity.userId)
        }
        statement.bindLong(8, entity.titleId)
        statement.bindLong(9, entity.episodeId)
    }

    override fun createQuery(): String = "UPDATE OR REPLACE `FailedRemoteSaveReadHistoryEntity` SET `user_id` = ?,`title_id` = ?,`episode_id` = ?,`read_cfi` = ?,`read_date` = ?,`read_completed` = ? WHERE `user_id` = ? AND `title_id` = ? AND `episode_id` = ?"
}
