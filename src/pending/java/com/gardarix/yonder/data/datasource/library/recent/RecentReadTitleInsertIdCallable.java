/*
 * Applies insertAdapter.h to one stored entity and returns h's long result boxed as a Long. The
 * work sits between the database's c and n calls, with s called only once h has returned. n runs
 * in finally, so it runs on both the normal and the exception path.
 */
package com.gardarix.yonder.data.datasource.library.recent;

import androidx.room.RoomDatabase;

import com.gardarix.yonder.data.entity.library.recent.RecentReadTitleEntity;

import java.util.concurrent.Callable;

public final class RecentReadTitleInsertIdCallable implements Callable {
    public final RecentReadTitleDaoImpl dao;
    public final RecentReadTitleEntity entity;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RecentReadTitleDaoImpl recentReadTitleDaoImpl = this.dao;
        RoomDatabase roomDatabase = recentReadTitleDaoImpl.database;
        roomDatabase.c();
        try {
            // The value is computed and boxed before s, and is returned only after the finally
            // block has run n.
            Long value = Long.valueOf(recentReadTitleDaoImpl.insertAdapter.h(this.entity));
            // Not reached if h throws; the exception then leaves call after n.
            roomDatabase.s();
            return value;
        } finally {
            // Called on every exit from the try block, with or without an exception.
            roomDatabase.n();
        }
    }

    public RecentReadTitleInsertIdCallable(RecentReadTitleDaoImpl recentReadTitleDaoImpl, RecentReadTitleEntity recentReadTitleEntity) {
        this.dao = recentReadTitleDaoImpl;
        this.entity = recentReadTitleEntity;
    }
}
