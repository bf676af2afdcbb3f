/*
 * Runs one insert of the held entity through the DAO's insertAdapter inside a transaction on the
 * DAO's database and returns the adapter's long result; insertRow builds one per call.
 */
package com.gardarix.yonder.data.datasource.viewer;

import androidx.room.RoomDatabase;

import db.EndViewLocalDataEntity;

import java.util.concurrent.Callable;

public final class EndViewInsertCallable implements Callable<Long> {
    public final EndViewLocalDataDao receiver;
    public final EndViewLocalDataEntity entity;

    public EndViewInsertCallable(EndViewLocalDataDao endViewLocalDataDao, EndViewLocalDataEntity endViewLocalDataEntity) {
        this.receiver = endViewLocalDataDao;
        this.entity = endViewLocalDataEntity;
    }

    @Override
    public Long call() {
        EndViewLocalDataDao receiver = this.receiver;
        RoomDatabase database = receiver.__db;
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached, so an exception from h rolls the write back.
        database.beginTransaction();
        try {
            long id = receiver.insertAdapter.h(this.entity);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }
}
