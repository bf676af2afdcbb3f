/*
 * Inserts or replaces a single read-history row inside a transaction and returns the resulting row
 * id, boxed as a Long in an Object result.
 */
package com.gardarix.yonder.data.datasource.viewer;

import androidx.room.RoomDatabase;

import db.ReadHistoryEntity;

import java.util.concurrent.Callable;

public final class InsertCallable implements Callable {
    public final ReadHistoryEntity entity;
    public final ReadHistoryDaoImpl dao;

    public InsertCallable(ReadHistoryDaoImpl dao, ReadHistoryEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Object call() {
        InsertAdapter insertAdapter = this.dao.insertAdapter;
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            // The id is captured before the transaction is marked successful. If insertion throws,
            // that mark is skipped and the finally block rolls the insert back.
            long id = insertAdapter.insertAndReturnId(this.entity);
            database.setTransactionSuccessful();
            Long valueOf = Long.valueOf(id);
            return valueOf;
        } finally {
            database.endTransaction();
        }
    }
}
