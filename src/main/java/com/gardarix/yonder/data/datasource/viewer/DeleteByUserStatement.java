/*
 * Holds the SQL that removes every read-history row for one user id.
 * ReadHistoryDaoImpl.deleteByUserId acquires it, binds its single placeholder and releases it
 * afterwards.
 */
package com.gardarix.yonder.data.datasource.viewer;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByUserStatement extends SharedSQLiteStatement {
    public DeleteByUserStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "\n        DELETE\n        FROM ReadHistoryEntity  \n        WHERE user_id_no == ?\n        ";
    }
}
