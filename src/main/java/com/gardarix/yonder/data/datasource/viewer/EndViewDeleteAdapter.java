/*
 * Deletes the ViewerEndViewLocalDataEntity row whose episode_id matches an entity: b supplies the
 * statement text and d binds the entity's episode id to its single placeholder.
 */
package com.gardarix.yonder.data.datasource.viewer;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import db.EndViewLocalDataEntity;
import q2.f_2;

public final class EndViewDeleteAdapter extends h_2 {
    @Override
    public final void d(f_2 statement, Object entity) {
        statement.bindLong(1, ((EndViewLocalDataEntity) entity).episodeId);
    }

    public EndViewDeleteAdapter(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        return "DELETE FROM `ViewerEndViewLocalDataEntity` WHERE `episode_id` = ?";
    }
}
