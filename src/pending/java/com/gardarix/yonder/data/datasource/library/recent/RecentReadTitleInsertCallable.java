/*
 * Applies deleteAdapter.e to one stored entity between the database's c and n calls, and returns
 * e's int result boxed as an Integer. s is called only after e returns. n runs in the finally
 * block, so it runs whether e succeeds or throws.
 */
package com.gardarix.yonder.data.datasource.library.recent;

import androidx.room.RoomDatabase;

import com.gardarix.yonder.data.entity.library.recent.RecentReadTitleEntity;

import java.util.concurrent.Callable;

public final class RecentReadTitleInsertCallable implements Callable {
    public final RecentReadTitleDaoImpl dao;
    public final RecentReadTitleEntity entity;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RecentReadTitleDaoImpl recentReadTitleDaoImpl = this.dao;
        RoomDatabase roomDatabase = recentReadTitleDaoImpl.database;
        roomDatabase.c();
        try {
            // Adding 0 leaves e's result as it is. The value is boxed before s so it can be
            // returned after n runs in finally.
            Integer value = Integer.valueOf(recentReadTitleDaoImpl.deleteAdapter.e(this.entity) + 0);
            // Skipped if e throws, in which case the exception propagates after n.
            roomDatabase.s();
            return value;
        } finally {
            // Runs on every path, after the return value has been computed or an exception thrown.
            roomDatabase.n();
        }
    }

    public RecentReadTitleInsertCallable(RecentReadTitleDaoImpl recentReadTitleDaoImpl, RecentReadTitleEntity recentReadTitleEntity) {
        this.dao = recentReadTitleDaoImpl;
        this.entity = recentReadTitleEntity;
    }
}
