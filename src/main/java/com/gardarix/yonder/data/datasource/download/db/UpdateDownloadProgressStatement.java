/*
 * Provides the UPDATE that rewrites download_size, progress and download_state for one user, title
 * and episode; updateDownloadState binds its six placeholders in SQL order.
 */
package com.gardarix.yonder.data.datasource.download.db;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

public final class UpdateDownloadProgressStatement extends h_2 {
    public UpdateDownloadProgressStatement(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        return "UPDATE DownloadRequestEntity SET download_size = ?, progress = ?, download_state = ? WHERE user_id_no = ? AND title_id = ? AND episode_id = ?";
    }
}
