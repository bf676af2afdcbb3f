/*
 * Reads the first column of the first row of a Room query as an Integer, returning null for an
 * empty result or a NULL value. Its body matches SingleIntQuery line for line.
 */
package com.gardarix.yonder.data.datasource.download.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class SingleIntQueryCopy implements Callable {

    public final DownloadDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public SingleIntQueryCopy(DownloadDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * The statement is released only when this object is finalized, leaving call free to run it
     * more than once.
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
            // Only the first row and its first column are read, and the cursor closes in finally
            // even on failure.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = cursor.getInt(0);
            }
            return value;
        } finally {
            cursor.close();
        }
    }
}
