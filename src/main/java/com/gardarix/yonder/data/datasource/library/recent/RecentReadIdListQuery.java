/*
 * Runs a stored Room query and collects column 0 of every row as a list of Long values, in cursor
 * order. Unlike the single-result queries here, the statement is released in the finally block of
 * call, so it is freed after the first call, whether or not that call succeeds.
 */
package com.gardarix.yonder.data.datasource.library.recent;

import android.database.Cursor;

import androidx.compose.foundation.e_2;
import androidx.room.RoomDatabase;
import androidx.room.w_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RecentReadIdListQuery implements Callable {
    public final RecentReadTitleDaoImpl dao;
    public final w_2 statement;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        w_2 query = this.statement;
        Cursor cursor = e_2.J0(roomDatabase, query, false);
        try {
            // The list is sized to the row count up front; a query with no rows returns an empty
            // list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // moveToNext starts from before the first row, so the first row is included.
            while (cursor.moveToNext()) {
                arrayList.add(Long.valueOf(cursor.getLong(0)));
            }
            return arrayList;
        } finally {
            // The cursor is closed before the statement is released, and both steps run even if
            // reading fails.
            cursor.close();
            query.release();
        }
    }

    public RecentReadIdListQuery(RecentReadTitleDaoImpl recentReadTitleDaoImpl, w_2 query) {
        this.dao = recentReadTitleDaoImpl;
        this.statement = query;
    }
}
