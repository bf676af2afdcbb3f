/*
 * Reusable compiled DELETE that clears every FailedRemoteSaveReadHistoryEntity row whose user_id
 * equals the bound argument.
 */
package com.gardarix.yonder.data.datasource.viewer

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteByUserIdStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        // Binding null deletes nothing, because user_id == NULL is never true in SQL.
        val _query: String = "\n" +
            "        DELETE\n" +
            "        FROM FailedRemoteSaveReadHistoryEntity  \n" +
            "        WHERE user_id == ?\n" +
            "        "
        return _query
    }
}
