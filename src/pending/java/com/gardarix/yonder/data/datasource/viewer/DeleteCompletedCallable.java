/*
 * Deletes one read-progress entity through ReadProgressDaoImpl's delete adapter inside a
 * transaction and returns the affected-row count, boxed as an Integer.
 */
package com.gardarix.yonder.data.datasource.viewer;

import androidx.room.RoomDatabase;

import db.ReadProgressEntity;

import java.util.concurrent.Callable;

public final class DeleteCompletedCallable implements Callable {
    public final ReadProgressEntity entity;
    public final ReadProgressDaoImpl dao;

    public DeleteCompletedCallable(ReadProgressDaoImpl dao, ReadProgressEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Object call() {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            // If handle throws, the transaction is never marked successful, and endTransaction in
            // the finally block rolls the delete back.
            int result = this.dao.deleteAdapter.handle(this.entity);
            database.setTransactionSuccessful();
            return Integer.valueOf(result);
        } finally {
            database.endTransaction();
        }
    }
}
