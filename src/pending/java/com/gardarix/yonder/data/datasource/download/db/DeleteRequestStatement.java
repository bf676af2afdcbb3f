package com.gardarix.yonder.data.datasource.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Parameterised delete by key, bound by DeleteRequestCallable in user, title, episode order.
 */
public final class DeleteRequestStatement extends SharedSQLiteStatement {
    public DeleteRequestStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM DownloadRequestEntity WHERE user_id_no = ? AND title_id = ? AND episode_id = ?";
    }
}
