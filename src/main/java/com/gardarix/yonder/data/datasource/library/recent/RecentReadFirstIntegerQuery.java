/*
 * Runs a stored Room query against the DAO's database and reads one integer from the first column
 * of the first row. It returns null when there is no row or that cell is SQL NULL. call does not
 * release the statement, so the same object can run the query again; release happens only in
 * finalize.
 */
package com.gardarix.yonder.data.datasource.library.recent;

import android.database.Cursor;

import androidx.compose.foundation.e_2;
import androidx.room.w_2;

import java.util.concurrent.Callable;

public final class RecentReadFirstIntegerQuery implements Callable {
    public final RecentReadTitleDaoImpl dao;
    public final w_2 statement;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursor = e_2.J0(this.dao.database, this.statement, false);
        try {
            Integer num = null;
            // Both cases give null rather than a number: an empty result makes moveToFirst false,
            // and a NULL first cell fails the isNull check.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                num = Integer.valueOf(cursor.getInt(0));
            }
            return num;
        } finally {
            // Closes the cursor on every path, including when a read throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The statement lives as long as this object and is freed only when it is finalized.
        this.statement.release();
    }

    public RecentReadFirstIntegerQuery(RecentReadTitleDaoImpl recentReadTitleDaoImpl, w_2 query) {
        this.dao = recentReadTitleDaoImpl;
        this.statement = query;
    }
}
