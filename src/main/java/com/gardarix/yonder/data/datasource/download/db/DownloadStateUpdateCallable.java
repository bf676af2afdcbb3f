/*
 * Runs the DAO's prepared deleteEpisodeStatement once inside a transaction and returns
 * kotlin.Unit. It binds key at position 1 and the two longs at positions 2 and 3.
 */
package com.gardarix.yonder.data.datasource.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

public final class DownloadStateUpdateCallable implements Callable {

    public final DownloadDaoImpl dao;
    public final String key;
    public final long firstLong;
    public final long secondLong;

    public DownloadStateUpdateCallable(DownloadDaoImpl dao, String key, long firstLong, long secondLong) {
        this.dao = dao;
        this.key = key;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
    }

    @Override
    public final Object call() {
        androidx.room.h_2 stmt = dao.deleteEpisodeStatement;
        q2.f_2 acquire = stmt.a();
        String str = key;
        // bindString does not accept null, so a null key is bound through bindNull as SQL NULL.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Bind positions are 1-based and follow the order of the placeholders in the statement's
        // SQL.
        acquire.bindLong(2, firstLong);
        acquire.bindLong(3, secondLong);
        RoomDatabase db = dao.database;
        db.beginTransaction();
        try {
            // The affected-row count from executeUpdateDelete is discarded, so callers only learn
            // that the call finished.
            acquire.executeUpdateDelete();
            db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            // endTransaction runs before the statement is handed back through c, and both steps
            // run even when the update throws.
            db.endTransaction();
            stmt.c(acquire);
        }
    }
}
