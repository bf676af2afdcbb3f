/*
 * Supplies the UPDATE OR REPLACE statement for ReadHistoryEntity rows, keyed by user, title and
 * episode. ReadHistoryDaoImpl.updateRow runs it through handle, and one entity provides both the
 * SET values and the WHERE key.
 */
package com.gardarix.yonder.data.datasource.viewer;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.ReadHistoryEntity;

public final class UpdateAdapter extends h_2 {
    public UpdateAdapter(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `ReadHistoryEntity` SET `user_id_no` = ?,`title_id` = ?,`episode_id` = ?,`read_cfi` = ?,`read_date` = ? WHERE `user_id_no` = ? AND `title_id` = ? AND `episode_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        ReadHistoryEntity readHistoryEntity = (ReadHistoryEntity) entity;
        // Placeholders 1 to 5 set every column, and 6 to 8 repeat the entity's user, title and
        // episode as the key. For example, an entity (u, 7, 3) rewrites read_cfi and read_date of
        // row (u, 7, 3) and leaves its key unchanged.
        if (readHistoryEntity.userIdNo == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, readHistoryEntity.userIdNo);
        }
        statement.bindLong(2, readHistoryEntity.titleId);
        statement.bindLong(3, readHistoryEntity.episodeId);
        if (readHistoryEntity.readCfi == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, readHistoryEntity.readCfi);
        }
        statement.bindLong(5, readHistoryEntity.readDate);
        // A null user id binds NULL here, which `= ?` never matches, so such an entity updates
        // nothing.
        if (readHistoryEntity.userIdNo == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, readHistoryEntity.userIdNo);
        }
        statement.bindLong(7, readHistoryEntity.titleId);
        statement.bindLong(8, readHistoryEntity.episodeId);
    }
}
