/*
 * Runs one insert-or-replace of a download request inside a database transaction. It returns the
 * long produced by the DAO's insert adapter, boxed as the callable's result.
 */
package com.gardarix.yonder.data.datasource.download.db;

import androidx.room.h_2;

import com.gardarix.yonder.data.entity.download.DownloadRequestEntity;

import java.util.concurrent.Callable;

public final class InsertRequestCallable implements Callable<Long> {
    public final DownloadRequestEntity request;
    public final DownloadRequestDaoImpl dao;

    public InsertRequestCallable(DownloadRequestDaoImpl dao, DownloadRequestEntity request) {
        this.dao = dao;
        this.request = request;
    }

    @Override
    public final Long call() {
        // endTransaction in the finally block closes the transaction whether or not the insert
        // threw; when setTransactionSuccessful is skipped, the insert is rolled back.
        this.dao.database.beginTransaction();
        try {
            h_2 insertAdapter = this.dao.insertAdapter;
            long rowId = insertAdapter.h(this.request);
            this.dao.database.setTransactionSuccessful();
            return Long.valueOf(rowId);
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
