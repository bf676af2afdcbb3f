/*
 * Implements ReadHistoryDao over Room. Each method either builds an adapter-backed Callable or
 * acquires and binds a pooled RoomSQLiteQuery, then passes it with the database to an e_2 method,
 * together with the continuation for the suspend-style calls. The adapters and the shared delete
 * statement are created once in the constructor, and the callable classes read them, with the
 * database, through the public fields. Query methods bind every placeholder before handing over,
 * and from then on the receiving callable owns the query and releases it.
 */
package com.gardarix.yonder.data.datasource.viewer;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.ReadHistoryEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public final class ReadHistoryDaoImpl implements ReadHistoryDao {
    /**
     * Read by every callable created here. They take the database, adapters and delete statement
     * from these fields rather than receiving them separately.
     */
    public final RoomDatabase database;
    public final DeleteByUserStatement deleteByUserStatement;
    public final DeleteAdapter deleteAdapter;
    public final InsertAdapter insertAdapter;

    public ReadHistoryDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new InsertAdapter(__db);
        this.deleteAdapter = new DeleteAdapter(__db);
        new UpdateAdapter(__db);
        this.deleteByUserStatement = new DeleteByUserStatement(__db);
    }

    @Override
    public Object insertRow(ReadHistoryEntity entity, Continuation continuation) {
        return androidx.room.e_2.c(
                this.database,
                new InsertCallable(
                        this,
                        entity
                ),
                continuation
        );
    }

    @Override
    public Object insertAll(ArrayList entity, Continuation continuation) {
        return androidx.room.e_2.c(
                this.database,
                new InsertAllCallable(
                        this,
                        entity
                ),
                continuation
        );
    }

    @Override
    public Object updateRow(ReadHistoryEntity entity, Continuation continuation) {
        // Builds an UpdateAdapter for this call and runs handle on the entity. The entity's own
        // user, title and episode serve both as new values and as the WHERE key, so the effect is
        // to rewrite read_cfi and read_date of the matching row.
        return androidx.room.e_2.c(this.database, () -> new UpdateAdapter(this.database).handle(entity), continuation);
    }

    /**
     * Routes one entity to DeleteCallable, which returns the number of rows removed.
     */
    public Object delete(ReadHistoryEntity entity, Continuation continuation) {
        return androidx.room.e_2.c(
                this.database,
                new DeleteCallable(
                        this,
                        entity
                ),
                continuation
        );
    }

    @Override
    public Flow observeHistoryByTitle(long titleId, String userId) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ReadHistoryEntity WHERE user_id_no == ? AND title_id == ?", 2);
        // Placeholder 1 is the user id and placeholder 2 is the title id. A null userId is bound
        // as NULL, and `== NULL` matches no row, so observing with a null user gives an empty
        // list.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        _statement.bindLong(2, titleId);
        // The table name travels with the callable. That callable keeps the bound statement for
        // its whole life instead of releasing it after one run.
        String[] strArr = {"ReadHistoryEntity"};
        return androidx.room.e_2.a(
                this.database,
                strArr,
                new ObserveHistoryByTitleCallable(
                        this,
                        _statement
                )
        );
    }

    @Override
    public Object getRecentHistory(String userId, Continuation continuation) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // Three placeholders: the user id, then the LIMIT value, then the OFFSET value.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ReadHistoryEntity WHERE user_id_no == ? LIMIT ? OFFSET ?", 3);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // first page: 30 entries from offset 0
        int _argIndex = 2;
        // Worked case: for a user with 45 rows, LIMIT 30 OFFSET 0 returns 30 of them. The query
        // has no ORDER BY, so which 30 follows SQLite's row order.
        _statement.bindLong(_argIndex, 30);
        _statement.bindLong(3, 0);
        // A new CancellationSignal is created for each call, so every query gets its own signal.
        CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.e_2.b(
                this.database,
                _cancellationSignal,
                new GetRecentHistoryCallable(
                        this,
                        _statement
                ),
                continuation
        );
    }

    @Override
    public Object findHistory(long titleId, long episodeId, String userId, Continuation continuation) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // Matches one user, title and episode. FindHistoryCallable maps only the first matching
        // row, or returns null when none match.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM ReadHistoryEntity\n        WHERE user_id_no == ? AND title_id == ? AND episode_id == ? \n    ", 3);
        // As in the other queries, a null userId binds NULL and therefore matches nothing.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        _statement.bindLong(2, titleId);
        _statement.bindLong(3, episodeId);
        CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.e_2.b(
                this.database,
                _cancellationSignal,
                new FindHistoryCallable(
                        this,
                        _statement
                ),
                continuation
        );
    }

    @Override
    public Object deleteByUserId(String userId, Continuation<? super Unit> continuation) {
        // The anonymous Callable binds the user id to the shared delete statement and executes it
        // inside a transaction.
        return androidx.room.e_2.c(
                this.database,
                new Callable() {
                    @Override
                    public Unit call() {
                        ReadHistoryDaoImpl this_readHistoryDaoImpl = ReadHistoryDaoImpl.this;
                        SharedSQLiteStatement deleteByUserStatement = this_readHistoryDaoImpl.deleteByUserStatement;
                        // acquire hands out the compiled statement held by the
                        // SharedSQLiteStatement. It is released in the finally block so the next
                        // caller can reuse it.
                        SupportSQLiteStatement _stmt = deleteByUserStatement.acquire();
                        if (userId == null) {
                            _stmt.bindNull(1);
                        } else {
                            _stmt.bindString(1, userId);
                        }
                        RoomDatabase roomDatabase = this_readHistoryDaoImpl.database;
                        roomDatabase.beginTransaction();
                        try {
                            // The affected-row count from executeUpdateDelete is dropped. Callers
                            // receive only Unit, so they cannot tell whether any rows matched.
                            _stmt.executeUpdateDelete();
                            roomDatabase.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            // The transaction ends before the statement is released. If the delete
                            // threw, ending it without the success mark rolls the delete back.
                            roomDatabase.endTransaction();
                            deleteByUserStatement.release(_stmt);
                        }
                    }
                },
                continuation
        );
    }
}
