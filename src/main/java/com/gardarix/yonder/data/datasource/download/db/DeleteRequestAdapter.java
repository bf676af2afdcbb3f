/*
 * Supplies the key-based DELETE for DownloadRequestEntity: b returns the SQL, and d binds the
 * entity's user_id_no, title_id and episode_id to its three placeholders in that order.
 */
package com.gardarix.yonder.data.datasource.download.db;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import com.gardarix.yonder.data.entity.download.DownloadRequestEntity;

import q2.f_2;

public final class DeleteRequestAdapter extends h_2 {
    public DeleteRequestAdapter(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        return "DELETE FROM `DownloadRequestEntity` WHERE `user_id_no` = ? AND `title_id` = ? AND `episode_id` = ?";
    }

    @Override
    public final void d(f_2 statement, Object o) {
        DownloadRequestEntity entity = (DownloadRequestEntity) o;
        // A null user id is bound as SQL NULL. Since user_id_no = NULL is never true, such an
        // entity deletes no row.
        if (entity.userIdNo == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.userIdNo);
        }
        statement.bindLong(2, entity.titleId);
        statement.bindLong(3, entity.episodeId);
    }
}
