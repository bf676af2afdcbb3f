/*
 * Deletes one read-history row through the DAO's DeleteAdapter inside a database transaction and
 * returns the number of rows removed, boxed as an Integer.
 */
package com.gardarix.yonder.data.datasource.viewer;

import androidx.room.RoomDatabase;

import db.ReadHistoryEntity;

import java.util.concurrent.Callable;

public final class DeleteCallable implements Callable {
    public final ReadHistoryEntity entity;
    public final ReadHistoryDaoImpl dao;

    public DeleteCallable(ReadHistoryDaoImpl dao, ReadHistoryEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Object call() {
        DeleteAdapter deleteAdapter = this.dao.deleteAdapter;
        RoomDatabase database = this.dao.database;
        // setTransactionSuccessful is reached only if handle returns normally. If handle throws,
        // the finally block ends the transaction without that mark, and the delete is rolled back.
        database.beginTransaction();
        try {
            int result = deleteAdapter.handle(this.entity);
            database.setTransactionSuccessful();
            return Integer.valueOf(result);
        } finally {
            database.endTransaction();
        }
    }
}
