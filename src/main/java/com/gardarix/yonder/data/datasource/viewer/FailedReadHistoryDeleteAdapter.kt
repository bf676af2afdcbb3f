/*
 * Deletes one FailedRemoteSaveReadHistoryEntity row identified by an entity's user_id, title_id
 * and episode_id, and bind fills the three placeholders in that order.
 */
package com.gardarix.yonder.data.datasource.viewer

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import db.ReadProgressEntity

class FailedReadHistoryDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<ReadProgressEntity>(database) {
    override fun bind(statement: SupportSQLiteStatement, entity: ReadProgressEntity) {
        // A null userId binds NULL, and since user_id = NULL is never true, such an entity deletes
        // nothing.
        if (entity.userId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.userId)
        }
        statement.bindLong(2, entity.titleId)
        statement.bindLong(3, entity.episodeId)
    }

    override fun createQuery(): String = "DELETE FROM `FailedRemoteSaveReadHistoryEntity` WHERE `user_id` = ? AND `title_id` = ? AND `episode_id` = ?"
}
