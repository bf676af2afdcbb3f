/*
 * Stores and reads ReadProgressEntity rows in FailedRemoteSaveReadHistoryEntity as the suspend
 * functions of ViewHistoryDataSource. Every method passes its work to CoroutinesRoom.execute,
 * which runs the callable on one of the database's executors and suspends until it returns; writes
 * pass true to select the transaction executor, and reads pass false. Writes go through the four
 * helpers built at construction. Reads bind into a pooled RoomSQLiteQuery, map cursor columns back
 * to entities, and then close the cursor and release the query.
 */
package com.gardarix.yonder.data.datasource.viewer

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import db.ReadProgressEntity
import java.util.concurrent.Callable

class ReadHistoryDaoImpl2(
    val database: RoomDatabase
) : ViewHistoryDataSource {

    /**
     * Shared by insertRow, insertAll, upsert and UpsertAllCallable. Its INSERT OR REPLACE makes a
     * uniqueness conflict replace the existing row rather than fail.
     */
    val insertAdapter = FailedReadHistoryInsertAdapter(database)

    /**
     * Used by delete and deleteViewHistory to remove rows matching an entity's user_id, title_id
     * and episode_id.
     */
    val deleteAdapter = FailedReadHistoryDeleteAdapter(database)

    /**
     * Used only by updateRow.
     */
    private val updateAdapter = FailedReadHistoryUpdateAdapter(database)

    /**
     * Compiled once. Each release hands it back, so the next acquire reuses the same compiled
     * statement.
     */
    val deleteByUserIdStatement = DeleteByUserIdStatement(database)

    /**
     * insertAndReturnId yields the SQLite rowid of the inserted row.
     */
    override suspend fun insertRow(row: ReadProgressEntity): Long =
        CoroutinesRoom.execute(database, true, Callable { insertAdapter.insertAndReturnId(row) })

    /**
     * handle returns how many rows the UPDATE changed. This is 0 when no row has the entity's key
     * or when its userId is null.
     */
    override suspend fun updateRow(row: ReadProgressEntity): Int =
        CoroutinesRoom.execute(database, true, Callable { updateAdapter.handle(row) })

    /**
     * The cast is unchecked. A null list makes it throw, and a non-entity element only fails
     * later, when bind reads it. All elements go through one acquired statement, and the result is
     * Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun insertAll(rows: ArrayList<*>?): Any? =
        CoroutinesRoom.execute(database, true, Callable { insertAdapter.insert(rows as ArrayList<ReadProgressEntity>) })

    /**
     * endTransaction in finally commits only if setTransactionSuccessful was reached. Otherwise
     * the insert rolls back.
     */
    override suspend fun upsert(entity: ReadProgressEntity) {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                database.beginTransaction()
                try {
                    insertAdapter.insert(entity)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        })
    }

    /**
     * Deletes nothing when userId is null or no row has the entity's key. A throwing delete rolls
     * back through the same finally pattern.
     */
    override suspend fun delete(entity: ReadProgressEntity) {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                database.beginTransaction()
                try {
                    deleteAdapter.handle(entity)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        })
    }

    /**
     * Returns up to limit rows for userId, in whatever order SQLite yields them because the query
     * has no ORDER BY. A null userId or a limit of 0 gives an empty list, and a negative limit
     * means no limit in SQLite.
     */
    override suspend fun saveViewerState(
        limit: Int,
        userId: String?
    ): List<ReadProgressEntity> {
        val _sql: String = "\n" +
            "        SELECT *\n" +
            "        FROM FailedRemoteSaveReadHistoryEntity\n" +
            "        WHERE user_id = ?\n" +
            "        LIMIT ?\n" +
            "    "
        // Acquires a pooled query with two argument slots, which the finally below releases after
        // the cursor is closed.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        if (userId == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, userId)
        }
        _statement.bindLong(2, limit.toLong())
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<List<ReadProgressEntity>> {
            override fun call(): List<ReadProgressEntity> {
                val _cursor = query(database, _statement, false, null)
                try {
                    // Column indices are looked up by name once per query, and
                    // getColumnIndexOrThrow throws if the result lacks a column.
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
                    val _columnIndexOfTitleId: Int = getColumnIndexOrThrow(_cursor, "title_id")
                    val _columnIndexOfEpisodeId: Int = getColumnIndexOrThrow(_cursor, "episode_id")
                    val _columnIndexOfReadCfi: Int = getColumnIndexOrThrow(_cursor, "read_cfi")
                    val _columnIndexOfReadDate: Int = getColumnIndexOrThrow(_cursor, "read_date")
                    val _columnIndexOfReadCompleted: Int = getColumnIndexOrThrow(_cursor, "read_completed")
                    return buildList {
                        while (_cursor.moveToNext()) {
                            // read_completed maps NULL to null, 0 to false, and any other integer,
                            // such as 1 or 2, to true.
                            val _item: ReadProgressEntity = ReadProgressEntity(
                                userId = if (_cursor.isNull(_columnIndexOfUserId)) null else _cursor.getString(_columnIndexOfUserId),
                                titleId = _cursor.getLong(_columnIndexOfTitleId),
                                episodeId = _cursor.getLong(_columnIndexOfEpisodeId),
                                readCfi = if (_cursor.isNull(_columnIndexOfReadCfi)) null else _cursor.getString(_columnIndexOfReadCfi),
                                readDate = _cursor.getLong(_columnIndexOfReadDate),
                                readCompleted = if (_cursor.isNull(_columnIndexOfReadCompleted)) null else _cursor.getInt(_columnIndexOfReadCompleted) != 0
                            )
                            add(_item)
                        }
                    }
                } finally {
                    // Both run even when mapping throws, so the cursor is closed and the query
                    // returns to the pool.
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }


    /**
     * Returns one row from the whole table regardless of user, or null when the table is empty.
     * Without ORDER BY, which row comes back is left to SQLite.
     */
    override suspend fun getLatestViewHistory(): ReadProgressEntity? {
        val _sql: String = "\n" +
            "        SELECT *\n" +
            "        FROM FailedRemoteSaveReadHistoryEntity\n" +
            "        LIMIT 1\n" +
            "    "
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<ReadProgressEntity?> {
            override fun call(): ReadProgressEntity? {
                val _cursor = query(database, _statement, false, null)
                try {
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
                    val _columnIndexOfTitleId: Int = getColumnIndexOrThrow(_cursor, "title_id")
                    val _columnIndexOfEpisodeId: Int = getColumnIndexOrThrow(_cursor, "episode_id")
                    val _columnIndexOfReadCfi: Int = getColumnIndexOrThrow(_cursor, "read_cfi")
                    val _columnIndexOfReadDate: Int = getColumnIndexOrThrow(_cursor, "read_date")
                    val _columnIndexOfReadCompleted: Int = getColumnIndexOrThrow(_cursor, "read_completed")
                    val _result: ReadProgressEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpUserId: String?
                        if (_cursor.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _cursor.getString(_columnIndexOfUserId)
                        }
                        val _tmpTitleId: Long
                        _tmpTitleId = _cursor.getLong(_columnIndexOfTitleId)
                        val _tmpEpisodeId: Long
                        _tmpEpisodeId = _cursor.getLong(_columnIndexOfEpisodeId)
                        val _tmpReadCfi: String?
                        if (_cursor.isNull(_columnIndexOfReadCfi)) {
                            _tmpReadCfi = null
                        } else {
                            _tmpReadCfi = _cursor.getString(_columnIndexOfReadCfi)
                        }
                        val _tmpReadDate: Long
                        _tmpReadDate = _cursor.getLong(_columnIndexOfReadDate)
                        val _tmpReadCompleted: Boolean?
                        val _tmp: Int?
                        if (_cursor.isNull(_columnIndexOfReadCompleted)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getInt(_columnIndexOfReadCompleted)
                        }
                        // Same mapping as saveViewerState: NULL becomes null, 0 becomes false, and
                        // anything else becomes true.
                        _tmpReadCompleted = _tmp?.let { it != 0 }
                        _result = ReadProgressEntity(_tmpUserId,_tmpTitleId,_tmpEpisodeId,_tmpReadCfi,_tmpReadDate,_tmpReadCompleted)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * All deletes share one transaction, so if any throws, the whole batch rolls back. Entities
     * matching no row just add 0 to handleMultiple's discarded count.
     */
    override suspend fun deleteViewHistory(readHistories: ArrayList<ReadProgressEntity>) {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                database.beginTransaction()
                try {
                    deleteAdapter.handleMultiple(readHistories)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        })
    }

    /**
     * Clears every row for userId, and a null userId deletes nothing.
     */
    override suspend fun removeViewHistory(userId: String?) {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                // The statement is bound before the transaction opens, and the finally releases it
                // even when the delete throws.
                val _stmt: SupportSQLiteStatement = deleteByUserIdStatement.acquire()
                if (userId == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindString(1, userId)
                }
                database.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    deleteByUserIdStatement.release(_stmt)
                }
            }
        })
    }

    /**
     * Inserts all entities inside one transaction through UpsertAllCallable, so the batch commits
     * or rolls back as a whole.
     */
    override suspend fun saveViewHistory(readHistories: ArrayList<ReadProgressEntity>) {
        CoroutinesRoom.execute(database, true, UpsertAllCallable(this, readHistories))
    }
}
