/*
 * Writes a ReadProgressEntity's six fields into FailedRemoteSaveReadHistoryEntity. bind fills
 * placeholders 1 to 6 in createQuery's column order, writing NULL for a null userId, readCfi or
 * readCompleted.
 */
package com.gardarix.yonder.data.datasource.viewer

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import db.ReadProgressEntity

class FailedReadHistoryInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<ReadProgressEntity>(database) {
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
        // The Boolean is stored as an integer: true binds 1, false binds 0, and null falls through
        // to bindNull.
        val tmpReadCompleted: Int? = entity.readCompleted?.let { if (it) 1 else 0 }
        if (tmpReadCompleted == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, tmpReadCompleted.toLong())
        }
    }

    /**
     * OR REPLACE makes a uniqueness conflict remove the clashing row and insert this one instead
     * of aborting.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `FailedRemoteSaveReadHistoryEntity` (`user_id`,`title_id`,`episode_id`,`read_cfi`,`read_date`,`read_completed`) VALUES (?,?,?,?,?,?)"
}
