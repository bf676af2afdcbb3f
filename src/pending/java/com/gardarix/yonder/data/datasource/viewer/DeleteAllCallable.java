/*
 * Deletes a list of read-progress entities through ReadProgressDaoImpl's delete adapter in one
 * transaction and returns Unit.
 */
package com.gardarix.yonder.data.datasource.viewer;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteAllCallable implements Callable {
    public final ReadProgressDaoImpl dao;
    public final List entities;

    public DeleteAllCallable(ReadProgressDaoImpl dao, ArrayList entities) {
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public Object call() {
        RoomDatabase database = this.dao.database;
        // Every delete shares this transaction, so an exception from handleMultiple rolls back
        // every removal in the list, not only the failing one.
        database.beginTransaction();
        try {
            this.dao.deleteAdapter.handleMultiple(this.entities);
            database.setTransactionSuccessful();
            Unit unit = Unit.INSTANCE;
            return unit;
        } finally {
            database.endTransaction();
        }
    }
}
