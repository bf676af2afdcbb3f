/*
 * Inserts a whole batch of read-history rows in one transaction and returns the row ids the insert
 * adapter produces for the collection.
 */
package com.gardarix.yonder.data.datasource.viewer;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

public final class InsertAllCallable implements Callable<long[]> {
    public final Collection entity;
    public final ReadHistoryDaoImpl dao;

    public InsertAllCallable(ReadHistoryDaoImpl dao, ArrayList entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public long[] call() {
        InsertAdapter insertAdapter = this.dao.insertAdapter;
        RoomDatabase database = this.dao.database;
        // Because every insert shares one transaction, a failure partway through the batch rolls
        // back all of its rows, not just the failing one.
        database.beginTransaction();
        long[] id;
        try {
            id = insertAdapter.insertAndReturnIdsArray(this.entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }
}
