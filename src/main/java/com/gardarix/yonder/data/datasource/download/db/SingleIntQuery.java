/*
 * Reads the first column of the first row of a Room query as an Integer, returning null when there
 * is no row or that value is SQL NULL.
 */
package com.gardarix.yonder.data.datasource.download.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class SingleIntQuery implements Callable {

    public final DownloadDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public SingleIntQuery(DownloadDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * The statement is freed only at finalization, so call can run the same query again on the
     * same instance.
     */
    @Override
    public final void finalize() {
        statement.release();
    }

    @Override
    public final Object call() {
        Cursor cursor = androidx.compose.foundation.e_2.J0(dao.database, statement, false);
        try {
            Integer value = null;
            // Callers must expect a null Integer for an empty result or a NULL value, not 0.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = cursor.getInt(0);
            }
            return value;
        } finally {
            cursor.close();
        }
    }
}
