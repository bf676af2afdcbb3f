/*
 * Binds the three key columns of a ReadHistoryEntity into a parameterised DELETE, so that one
 * read-history row matched on user, title and episode can be removed. DeleteCallable runs it
 * inside a transaction.
 */
package com.gardarix.yonder.data.datasource.viewer;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.ReadHistoryEntity;

public final class DeleteAdapter extends h_2 {
    public DeleteAdapter(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `ReadHistoryEntity` WHERE `user_id_no` = ? AND `title_id` = ? AND `episode_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        ReadHistoryEntity readHistoryEntity = (ReadHistoryEntity) entity;
        // A null user id is bound as SQL NULL. Because `= ?` never matches NULL, such an entity
        // deletes no row.
        if (readHistoryEntity.userIdNo == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, readHistoryEntity.userIdNo);
        }
        statement.bindLong(2, readHistoryEntity.titleId);
        statement.bindLong(3, readHistoryEntity.episodeId);
    }
}
