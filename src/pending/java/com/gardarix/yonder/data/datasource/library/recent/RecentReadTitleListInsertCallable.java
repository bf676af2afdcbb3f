/*
 * Passes the whole stored list of entities to titleUpdateAdapter.f in one call, placed between the
 * database's c and n calls, and returns Unit. s is reached only if f returns normally, and n runs
 * in finally on every path.
 */
package com.gardarix.yonder.data.datasource.library.recent;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class RecentReadTitleListInsertCallable implements Callable {
    public final RecentReadTitleDaoImpl dao;
    /**
     * Declared as a List but filled from the constructor's ArrayList argument.
     */
    public final List entities;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RecentReadTitleDaoImpl recentReadTitleDaoImpl = this.dao;
        RoomDatabase roomDatabase = recentReadTitleDaoImpl.database;
        roomDatabase.c();
        try {
            // The entire list goes to f in a single call rather than one call per entity, all
            // inside the same c/n pair.
            recentReadTitleDaoImpl.titleUpdateAdapter.f(this.entities);
            roomDatabase.s();
            return Unit.INSTANCE;
        } finally {
            // Runs whether f succeeds or throws, after s on the normal path.
            roomDatabase.n();
        }
    }

    public RecentReadTitleListInsertCallable(RecentReadTitleDaoImpl recentReadTitleDaoImpl, ArrayList arrayList) {
        this.dao = recentReadTitleDaoImpl;
        this.entities = arrayList;
    }
}
