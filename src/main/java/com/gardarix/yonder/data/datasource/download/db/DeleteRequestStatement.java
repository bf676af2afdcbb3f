/*
 * Holds the same key-based DELETE as DeleteRequestAdapter but has no bind method;
 * DeleteRequestCallable binds the user, title and episode itself.
 */
package com.gardarix.yonder.data.datasource.download.db;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

public final class DeleteRequestStatement extends h_2 {
    public DeleteRequestStatement(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        return "DELETE FROM DownloadRequestEntity WHERE user_id_no = ? AND title_id = ? AND episode_id = ?";
    }
}
