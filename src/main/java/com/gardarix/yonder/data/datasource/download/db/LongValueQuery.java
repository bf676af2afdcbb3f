/*
 * Reads the first column of the first row of a Room query as a Long. It returns null when the
 * result has no rows or that value is SQL NULL.
 */
package com.gardarix.yonder.data.datasource.download.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class LongValueQuery implements Callable {

    public final DownloadDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public LongValueQuery(DownloadDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * The query is released only when this callable is finalized, not at the end of call, so
     * repeated calls can run the same query.
     */
    @Override
    public final void finalize() {
        statement.release();
    }

    @Override
    public final Object call() {
        Cursor cursor = androidx.compose.foundation.e_2.J0(dao.database, statement, false);
        try {
            Long value = null;
            // Any further rows and columns are ignored, and the cursor is closed in finally even
            // if a read throws.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = cursor.getLong(0);
            }
            return value;
        } finally {
            cursor.close();
        }
    }
}
