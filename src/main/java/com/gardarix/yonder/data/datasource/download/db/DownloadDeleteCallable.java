/*
 * Deletes one DownloadEntity through the DAO's deleteAdapter inside a database transaction and
 * returns the int from deleteAdapter.e, boxed as an Integer.
 */
package com.gardarix.yonder.data.datasource.download.db;

import androidx.room.RoomDatabase;

import com.gardarix.yonder.data.entity.download.DownloadEntity;

import java.util.concurrent.Callable;

public final class DownloadDeleteCallable implements Callable {

    public final DownloadDaoImpl dao;
    public final DownloadEntity entity;

    public DownloadDeleteCallable(DownloadDaoImpl dao, DownloadEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        RoomDatabase db = dao.database;
        db.beginTransaction();
        try {
            int deleted = dao.deleteAdapter.e(entity);
            // The transaction is marked successful only after e returns. If e throws,
            // endTransaction runs without that mark and the transaction rolls back.
            db.setTransactionSuccessful();
            return deleted;
        } finally {
            db.endTransaction();
        }
    }
}
