/*
 * Supplies the INSERT OR REPLACE statement and its parameter binding for ReadHistoryEntity rows.
 * InsertCallable and InsertAllCallable run it inside transactions. Because of OR REPLACE, a row
 * that conflicts with an existing unique key replaces that row instead of failing.
 */
package com.gardarix.yonder.data.datasource.viewer;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.ReadHistoryEntity;

public final class InsertAdapter extends h_2 {
    public InsertAdapter(RoomDatabase database) {
        super(database, 1);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `ReadHistoryEntity` (`user_id_no`,`title_id`,`episode_id`,`read_cfi`,`read_date`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        ReadHistoryEntity readHistoryEntity = (ReadHistoryEntity) entity;
        // Placeholders 1 to 5 follow the order of the column list. user_id_no and read_cfi get
        // bindNull when they are absent, while the three long values are always bound.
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
    }
}
