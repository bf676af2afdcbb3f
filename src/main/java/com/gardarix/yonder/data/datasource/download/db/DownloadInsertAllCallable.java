/*
 * Inserts a collection of download entities in one transaction through the DAO's insert adapter.
 * It returns the row ids the adapter reports, one per entity in the collection's iteration order.
 */
package com.gardarix.yonder.data.datasource.download.db;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

public final class DownloadInsertAllCallable implements Callable<long[]> {

    public final DownloadDaoImpl dao;
    public final Collection entities;

    public DownloadInsertAllCallable(DownloadDaoImpl dao, ArrayList entities) {
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public final long[] call() {
        RoomDatabase db = dao.database;
        db.beginTransaction();
        long[] ids;
        try {
            ids = dao.insertAdapter.insertAndReturnIdsArray(entities);
            // If the insert throws, the transaction ends unmarked and rolls back, so no entity
            // from the batch stays written and no ids are returned.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return ids;
    }
}
