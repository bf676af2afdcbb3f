/*
 * Deletes the recent-read rows of one user whose title ids are in a given list, and returns Unit.
 * The SQL text is assembled on each call from the list size, compiled, bound with the user id and
 * then every id, and executed inside a Room transaction. The count of deleted rows is not
 * returned.
 */
package com.gardarix.yonder.data.datasource.library.recent;

import androidx.compose.animation.a_2;
import androidx.compose.foundation.gestures.b;
import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class RecentReadTitleDeleteCallable implements Callable {
    public final RecentReadTitleDaoImpl dao;
    public final List titleIds;
    public final String userId;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        StringBuilder builder = a_2.h("\n        DELETE\n        FROM RecentReadTitleEntity  \n        WHERE user_id_no == ? AND title_id IN (");
        List list = this.titleIds;
        int size = list.size();
        // The list size feeds the SQL text, so the parameters in the compiled statement must match
        // the binds below: one for the user id plus one per id.
        b.c(size, builder);
        builder.append(")\n        ");
        String sql = builder.toString();
        RecentReadTitleDaoImpl recentReadTitleDaoImpl = this.dao;
        // Compiled on every call because the SQL text depends on how many ids were passed.
        SupportSQLiteStatement statement = recentReadTitleDaoImpl.database.compileStatement(sql);
        String str = this.userId;
        // A null user id is bound as SQL NULL; in SQL, user_id_no == NULL is never true, so no
        // rows are deleted in that case.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // Parameter 1 holds the user id, so ids start at index 2; for ids [5, 9], 5 goes to index
        // 2 and 9 to index 3.
        int index = 2;
        for (Object obj : list) {
            // Each element must be a Long; any other type throws ClassCastException before the
            // transaction starts.
            statement.bindLong(index, ((Long) obj).longValue());
            index++;
        }
        RoomDatabase roomDatabase = recentReadTitleDaoImpl.database;
        roomDatabase.beginTransaction();
        // setTransactionSuccessful runs only if executeUpdateDelete returns, so a failure leaves
        // the transaction unmarked and endTransaction then rolls it back.
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    public RecentReadTitleDeleteCallable(RecentReadTitleDaoImpl recentReadTitleDaoImpl, List list, String str) {
        this.dao = recentReadTitleDaoImpl;
        this.titleIds = list;
        this.userId = str;
    }
}
