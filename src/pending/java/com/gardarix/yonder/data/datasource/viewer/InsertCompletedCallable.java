/*
 * Inserts one read-progress entity through ReadProgressDaoImpl's insert adapter inside a
 * transaction and returns the row id, boxed as a Long.
 */
package com.gardarix.yonder.data.datasource.viewer;

import androidx.room.RoomDatabase;

import db.ReadProgressEntity;

import java.util.concurrent.Callable;

public final class InsertCompletedCallable implements Callable {
    public final ReadProgressEntity entity;
    public final ReadProgressDaoImpl dao;

    public InsertCompletedCallable(ReadProgressDaoImpl dao, ReadProgressEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Object call() {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            // The id is obtained before commit. If the insert throws, setTransactionSuccessful is
            // skipped, endTransaction rolls the insert back, and no value is returned.
            long id = this.dao.insertAdapter.insertAndReturnId(this.entity);
            database.setTransactionSuccessful();
            Long valueOf = Long.valueOf(id);
            return valueOf;
        } finally {
            database.endTransaction();
        }
    }
}
