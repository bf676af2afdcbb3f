/*
 * Keeps a per-user history of recently read titles in the RecentReadTitleEntity table and reads it
 * back as single rows, pages, id lists and counts. Each write goes through one adapter object that
 * is built once per DAO and holds a fixed SQL string with placeholders, plus a binder that copies
 * an entity's fields into those placeholders in column order. Each read builds a query, binds the
 * user and paging values in the order the placeholders appear, and hands it to a query class or an
 * inline callable that maps each cursor row to an entity. The shared converter turns the genre and
 * badge lists into single strings when writing and back into lists when reading, so both
 * directions must use the same encoding. Multi-row and delete writes run inside an explicit
 * transaction that is committed only when setTransactionSuccessful is reached.
 */
package com.gardarix.yonder.data.datasource.library.recent

import android.database.Cursor
import android.os.CancellationSignal
import androidx.activity.v_2
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.h_2
import androidx.room.w_2
import androidx.room.withTransaction
import com.gardarix.yonder.data.entity.library.recent.RecentReadTitleEntity
import converter.StringListConverter
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.j1_2
import q2.f_2
import app.recentread.RecentReadTitleUpdateData
import app.recentread.RecentReadTitleUpsertData

/**
 * Implements RecentTitleDao over the given database; every adapter and statement below is created
 * against this same database instance, so the DAO must not be shared across databases.
 */
class RecentReadTitleDaoImpl(
    @JvmField val database: RoomDatabase,
) : RecentTitleDao {
    /**
     * One converter is shared by all binders and by the row mapping in getRecentTitles, so a list
     * written by any adapter decodes the same way when read.
     */
    val converters = StringListConverter()

    /**
     * Insert adapter used by insertRow and insertAll; because the SQL says INSERT OR REPLACE, a
     * new row that clashes with an existing row on a unique or primary key deletes the old row and
     * keeps the new one instead of failing.
     */
    val insertAdapter =
        object : h_2(
            database,
            1,
        ) {
            // The fifteen placeholders follow the column list exactly, so the bind positions 1 to
            // 15 below must stay in this order if a column is added or moved.
            override fun b(): String = "INSERT OR REPLACE INTO `RecentReadTitleEntity` (`title_id`,`user_id_no`,`episode_id`,`next_episode_id`,`title`,`genres`,`episode_name`,`next_episode_name`,`incremental_episode_name`,`incremental_next_episode_name`,`promotion_badge`,`state_badges`,`thumbnail`,`read_date`,`read_complete`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            override fun d(
                statement: f_2,
                value: Any,
            ) {
                // The adapter only accepts RecentReadTitleEntity; passing any other object throws
                // ClassCastException here before anything is bound.
                val entity = value as RecentReadTitleEntity
                statement.bindLong(1, entity.titleId)
                // Nullable fields bind SQL NULL rather than a string, so the column keeps a real
                // NULL that the reader's isNull checks later turn back into null.
                if (entity.userIdNo == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.userIdNo)
                }
                statement.bindLong(3, entity.episodeId)
                if (entity.nextEpisodeId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, entity.nextEpisodeId)
                }
                if (entity.title == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.title)
                }
                // Genres are always bound as an encoded string, never as NULL, so a stored row's
                // genres column holds whatever encodeStringList produces, even for an empty list.
                statement.bindString(6, converters.encodeStringList(entity.genres))
                if (entity.episodeName == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, entity.episodeName)
                }
                if (entity.nextEpisodeName == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, entity.nextEpisodeName)
                }
                if (entity.incrementalEpisodeName == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, entity.incrementalEpisodeName)
                }
                if (entity.incrementalNextEpisodeName == null) {
                    statement.bindNull(
                        10,
                    )
                } else {
                    statement.bindString(10, entity.incrementalNextEpisodeName)
                }
                if (entity.promotionBadge == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, entity.promotionBadge)
                }
                statement.bindString(12, converters.encodeStringList(entity.stateBadges))
                if (entity.thumbnail == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, entity.thumbnail)
                }
                statement.bindLong(14, entity.readDate)
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false;
                // the reader treats any non-zero value as true.
                statement.bindLong(15, if (entity.readComplete) 1L else 0L)
            }
        }

    /**
     * Delete adapter keyed by title id and user id, shared by deleteRow and updateRow.
     */
    val deleteAdapter = DeleteAdapter(database)

    init {
        // The update-or-replace adapter is built but never kept.
        object : h_2(
            database,
            0,
        ) {
            override fun b(): String = "UPDATE OR REPLACE `RecentReadTitleEntity` SET `title_id` = ?,`user_id_no` = ?,`episode_id` = ?,`next_episode_id` = ?,`title` = ?,`genres` = ?,`episode_name` = ?,`next_episode_name` = ?,`incremental_episode_name` = ?,`incremental_next_episode_name` = ?,`promotion_badge` = ?,`state_badges` = ?,`thumbnail` = ?,`read_date` = ?,`read_complete` = ? WHERE `title_id` = ? AND `user_id_no` = ?"

            override fun d(
                statement: f_2,
                value: Any,
            ) {
                val entity = value as RecentReadTitleEntity
                statement.bindLong(1, entity.titleId)
                if (entity.userIdNo == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.userIdNo)
                }
                statement.bindLong(3, entity.episodeId)
                if (entity.nextEpisodeId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, entity.nextEpisodeId)
                }
                if (entity.title == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.title)
                }
                statement.bindString(6, converters.encodeStringList(entity.genres))
                if (entity.episodeName == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, entity.episodeName)
                }
                if (entity.nextEpisodeName == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, entity.nextEpisodeName)
                }
                if (entity.incrementalEpisodeName == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, entity.incrementalEpisodeName)
                }
                if (entity.incrementalNextEpisodeName == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, entity.incrementalNextEpisodeName)
                }
                if (entity.promotionBadge == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, entity.promotionBadge)
                }
                statement.bindString(12, converters.encodeStringList(entity.stateBadges))
                if (entity.thumbnail == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, entity.thumbnail)
                }
                statement.bindLong(14, entity.readDate)
                statement.bindLong(15, if (entity.readComplete) 1L else 0L)
                statement.bindLong(16, entity.titleId)
                if (entity.userIdNo == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, entity.userIdNo)
                }
            }
        }
    }

    /**
     * Progress update adapter used only through updateTitle, and so through replaceTitle.
     */
    val updateAdapter = UpdateAdapter(database)

    /**
     * Metadata-only update adapter used by updateTitles; it rewrites title, thumbnail, genres,
     * badges and promotion badge but leaves episode, read date and completion untouched.
     */
    val titleUpdateAdapter =
        object : h_2(
            database,
            0,
        ) {
            // UPDATE OR ABORT makes a constraint violation cancel this statement and roll back its
            // changes instead of replacing other rows. The SET of title_id and user_id_no writes
            // the same values the WHERE clause matched on.
            override fun b(): String = "UPDATE OR ABORT `RecentReadTitleEntity` SET `user_id_no` = ?,`title_id` = ?,`title` = ?,`thumbnail` = ?,`genres` = ?,`state_badges` = ?,`promotion_badge` = ? WHERE `title_id` = ? AND `user_id_no` = ?"

            override fun d(
                statement: f_2,
                value: Any,
            ) {
                // Only RecentReadTitleUpdateData is accepted; any other type fails this cast.
                val item = value as RecentReadTitleUpdateData
                if (item.userId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, item.userId)
                }
                statement.bindLong(2, item.titleId)
                if (item.title == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, item.title)
                }
                if (item.thumbnail == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, item.thumbnail)
                }
                // Both list fields go through the shared converter; the item's statusBadge list is
                // written into the state_badges column.
                statement.bindString(5, converters.encodeStringList(item.genres))
                statement.bindString(6, converters.encodeStringList(item.statusBadge))
                if (item.promotionBadge == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, item.promotionBadge)
                }
                // Positions 8 and 9 repeat the title id and user id for the WHERE clause, so each
                // item changes at most the rows with that exact pair.
                statement.bindLong(8, item.titleId)
                // In SQL, user_id_no = NULL is never true, so an item with a null user id matches
                // no row and changes nothing.
                if (item.userId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, item.userId)
                }
            }
        }

    /**
     * Shared delete-by-user statement; deleteByUser acquires it, binds the user and must release
     * it when done.
     */
    val deleteStatement = DeleteByUserStatement(database)

    /**
     * Runs updateTitle inside a coroutine transaction and returns the Int that updateTitle yields;
     * updateTitle opens its own transaction inside this one.
     */
    override suspend fun replaceTitle(item: RecentReadTitleUpsertData): Int {
        return database.withTransaction {
            updateTitle(item)
        }
    }

    /**
     * Applies every item in the list with the metadata adapter inside one transaction, so either
     * all of the updates are committed or, if any throws, none are.
     */
    override suspend fun updateTitles(list: ArrayList<RecentReadTitleUpdateData>) {
        return androidx.room.e_2.c(
            database,
            Callable {
                // The transaction is opened inside the callable, so the begin and end calls run
                // together with the adapter call.
                database.beginTransaction()
                try {
                    titleUpdateAdapter.f(list)
                    database.setTransactionSuccessful()
                } finally {
                    // endTransaction runs even on an exception; without setTransactionSuccessful
                    // having been reached, the batch is rolled back.
                    database.endTransaction()
                }
            },
        )
    }

    /**
     * Inserts or replaces one entity through the insert adapter and returns the Long produced by
     * that adapter call.
     */
    override suspend fun insertRow(entity: RecentReadTitleEntity): Long =
        androidx.room.e_2.c(
            database,
            Callable {
                insertAdapter.f(entity)
            },
        )

    /**
     * Builds the single-row lookup for one title of one user and returns the stream produced from
     * RecentReadTitleFirstQuery, typed to yield null when no row matches.
     */
    override fun observeTitle(
        titleId: Long,
        userIdNo: String,
    ): j1_2<RecentReadTitleEntity?> {
        // Two placeholders: the first is the user id and the second the title id, matching the
        // WHERE clause order.
        val statement =
            w_2.a_2.a(
                2,
                """
        SELECT * 
        FROM RecentReadTitleEntity 
        WHERE user_id_no == ?
        AND title_id == ?
    """,
            )
        if (userIdNo == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, userIdNo)
        }
        // The title id is bound last because title_id == ? is the second condition in the query
        // text.
        statement.bindLong(2, titleId)
        return androidx.room.e_2.a(
            database,
            arrayOf("RecentReadTitleEntity"),
            RecentReadTitleFirstQuery(
                this,
                statement,
            ),
        )
    }

    /**
     * Returns the ids of the user's titles read no later than the entry at position index in
     * newest-first order, which lets a caller find everything beyond a keep limit.
     */
    override suspend fun getOlderTitleIds(
        index: Int,
        userIdNo: String,
    ): List<Long> {
        // With read dates 50, 40, 30 and 20 and index 2, the subquery skips two rows and yields
        // 30, so the outer query returns the ids dated 30 and 20. Rows tied with that date are
        // included too. If index is at or past the row count, the subquery yields NULL and no id
        // is returned.
        val statement =
            w_2.a_2.a(
                3,
                """
        SELECT title_id
        FROM RecentReadTitleEntity
        WHERE user_id_no == ?
        AND read_date <= (
            SELECT read_date
            FROM RecentReadTitleEntity
            WHERE user_id_no == ?
            ORDER BY read_date DESC
            LIMIT 1 OFFSET ?
        )
        """,
            )
        // Both user placeholders, the outer one and the one inside the subquery, get the same
        // value so the cutoff date and the returned ids come from the same user.
        if (userIdNo == null) {
            statement.bindNull(1)
            statement.bindNull(2)
        } else {
            statement.bindString(1, userIdNo)
            statement.bindString(2, userIdNo)
        }
        // The offset binds to the third placeholder, the one inside the subquery.
        statement.bindLong(3, index.toLong())
        // A fresh CancellationSignal is created per call and handed to the query helper together
        // with the id-list mapper.
        return androidx.room.e_2.b(
            database,
            CancellationSignal(),
            RecentReadIdListQuery(
                this,
                statement,
            ),
        )
    }

    /**
     * Returns a newest-first page of the user's rows, starting at offset and holding at most limit
     * rows.
     */
    override fun observeRecentTitles(
        offset: Int,
        limit: Int,
        userIdNo: String,
    ): j1_2<List<RecentReadTitleEntity>> {
        val statement =
            w_2.a_2.a(
                3,
                """
        SELECT * 
        FROM RecentReadTitleEntity 
        WHERE user_id_no == ?
        ORDER BY read_date DESC
        LIMIT ? OFFSET ?
    """,
            )
        if (userIdNo == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, userIdNo)
        }
        // The parameter list is (offset, limit), but the SQL reads LIMIT ? OFFSET ?, so limit goes
        // to position 2 and offset to position 3. For offset 20 and limit 10 the page holds the
        // 21st to 30th most recent rows.
        statement.bindLong(2, limit.toLong())
        statement.bindLong(3, offset.toLong())
        return androidx.room.e_2.a(
            database,
            arrayOf("RecentReadTitleEntity"),
            RecentReadTitleListQuery(
                this,
                statement,
            ),
        )
    }

    /**
     * Counts the user's rows with count(*), which yields 0 rather than no row when the user has
     * none; RecentReadFirstIntegerQuery maps that single value.
     */
    override fun observeRecentTitleCount(userIdNo: String): j1_2<Int> {
        val statement =
            w_2.a_2.a(
                1,
                "SELECT count(*) FROM RecentReadTitleEntity WHERE user_id_no = ?",
            )
        if (userIdNo == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, userIdNo)
        }
        return androidx.room.e_2.a(
            database,
            arrayOf("RecentReadTitleEntity"),
            RecentReadFirstIntegerQuery(
                this,
                statement,
            ),
        )
    }

    /** Removes the row by its key (the guest migration hands each moved row here). */
    override suspend fun updateRow(row: RecentReadTitleEntity): Int = androidx.room.e_2.c(database, Callable { deleteAdapter.e(row) })

    /**
     * Passes the whole list to the insert adapter in one callable, so each row follows the same
     * INSERT OR REPLACE rule as insertRow.
     */
    override suspend fun insertAll(rows: ArrayList<*>?): Any? = androidx.room.e_2.c<Any?>(database, Callable { insertAdapter.f(rows) })

    /**
     * Deletes one row, matched on its title id and user id, inside an explicit transaction; unlike
     * updateRow it returns nothing.
     */
    suspend fun deleteRow(entity: RecentReadTitleEntity) {
        return androidx.room.e_2.c(
            database,
            Callable {
                database.beginTransaction()
                try {
                    deleteAdapter.e(entity)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            },
        )
    }

    /**
     * Applies one progress update inside a transaction and returns the Int the adapter call
     * yields.
     */
    suspend fun updateTitle(item: RecentReadTitleUpsertData): Int =
        androidx.room.e_2.c(
            database,
            Callable {
                // The running total starts at 0 and is returned from inside the try, so the
                // finally block still closes the transaction before the value leaves the callable.
                var total = 0
                database.beginTransaction()
                try {
                    total += updateAdapter.e(item)
                    database.setTransactionSuccessful()
                    total
                } finally {
                    database.endTransaction()
                }
            },
        )

    /**
     * Removes every history row of one user in a single transaction.
     */
    override suspend fun deleteByUser(userIdNo: String) {
        return androidx.room.e_2.c(
            database,
            Callable {
                // The acquired statement is bound before the transaction starts; the bound value
                // stays on this statement until it is released.
                val statement = deleteStatement.acquire()
                if (userIdNo == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, userIdNo)
                }
                // Only the execution is inside the transaction, so a failure in
                // executeUpdateDelete skips setTransactionSuccessful and nothing is deleted.
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    // Release happens after endTransaction and also when the delete throws, so the
                    // shared statement is always handed back for the next acquire.
                    deleteStatement.release(statement)
                }
            },
        )
    }

    /**
     * Wraps the id list and user id in RecentReadTitleDeleteCallable and runs it against the
     * database; the argument order there is (dao, titleIds, userId).
     */
    override suspend fun deleteTitles(
        userId: String,
        titleIds: List<Long>,
    ) {
        val titleDeleteCallable = RecentReadTitleDeleteCallable(this, titleIds, userId)
        return androidx.room.e_2.c(database, titleDeleteCallable)
    }

    /**
     * Returns one page of the user's history, newest first, read in a single pass over a cursor.
     */
    override suspend fun getRecentTitles(
        userIdNo: String,
        page: Int,
        size: Int,
    ): List<RecentReadTitleEntity> {
        // The offset is page * size.
        val _statement =
            w_2.a_2.a(
                4,
                """
        SELECT * 
        FROM RecentReadTitleEntity 
        WHERE user_id_no == ?
        ORDER BY read_date DESC
        LIMIT ? OFFSET ? * ?
    """,
            )
        // The user id takes the first of four placeholders; a null user would bind NULL, and
        // user_id_no == NULL matches no row.
        if (userIdNo == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, userIdNo)
        }
        // Size is bound twice, once as LIMIT and once as the right-hand factor of the OFFSET
        // product. For page 2 and size 10 the query reads LIMIT 10 OFFSET 2 * 10, which returns
        // the 21st to 30th most recent rows, and page 0 starts at the newest row.
        _statement.bindLong(2, size.toLong())
        _statement.bindLong(3, page.toLong())
        _statement.bindLong(4, size.toLong())
        // Each call gets a new cancellation signal, handed to the query helper together with the
        // mapping callable.
        val _cancellationSignal: CancellationSignal? = CancellationSignal()
        val _result =
            androidx.room.e_2.b<List<RecentReadTitleEntity>>(
                database,
                _cancellationSignal,
                object : Callable<List<RecentReadTitleEntity>> {
                    override fun call(): List<RecentReadTitleEntity> {
                        val _cursor: Cursor = androidx.compose.foundation.e_2.J0(database, _statement, false)
                        try {
                            val _cursorIndexOfTitleId = v_2.S(_cursor, "title_id")
                            val _cursorIndexOfUserIdNo = v_2.S(_cursor, "user_id_no")
                            val _cursorIndexOfEpisodeId = v_2.S(_cursor, "episode_id")
                            val _cursorIndexOfNextEpisodeId = v_2.S(_cursor, "next_episode_id")
                            val _cursorIndexOfTitle = v_2.S(_cursor, "title")
                            val _cursorIndexOfGenres = v_2.S(_cursor, "genres")
                            val _cursorIndexOfEpisodeName = v_2.S(_cursor, "episode_name")
                            val _cursorIndexOfNextEpisodeName = v_2.S(_cursor, "next_episode_name")
                            val _cursorIndexOfIncrementalEpisodeName = v_2.S(_cursor, "incremental_episode_name")
                            val _cursorIndexOfIncrementalNextEpisodeName =
                                v_2.S(
                                    _cursor,
                                    "incremental_next_episode_name",
                                )
                            val _cursorIndexOfPromotionBadge = v_2.S(_cursor, "promotion_badge")
                            val _cursorIndexOfStateBadges = v_2.S(_cursor, "state_badges")
                            val _cursorIndexOfThumbnail = v_2.S(_cursor, "thumbnail")
                            val _cursorIndexOfReadDate = v_2.S(_cursor, "read_date")
                            val _cursorIndexOfReadComplete = v_2.S(_cursor, "read_complete")
                            // The list is sized to the cursor's row count up front, so adding rows
                            // never needs to grow it.
                            val _result = ArrayList<RecentReadTitleEntity>(_cursor.count)
                            // The column positions are computed once before the loop, and every
                            // row below reuses them instead of looking columns up again.
                            while (_cursor.moveToNext()) {
                                val _item: RecentReadTitleEntity
                                val _tmpTitleId: Long
                                _tmpTitleId = _cursor.getLong(_cursorIndexOfTitleId)
                                val _tmpUserIdNo: String?
                                if (_cursor.isNull(_cursorIndexOfUserIdNo)) {
                                    _tmpUserIdNo = null
                                } else {
                                    _tmpUserIdNo = _cursor.getString(_cursorIndexOfUserIdNo)
                                }
                                val _tmpEpisodeId: Long
                                _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId)
                                val _tmpNextEpisodeId: Long?
                                if (_cursor.isNull(_cursorIndexOfNextEpisodeId)) {
                                    _tmpNextEpisodeId = null
                                } else {
                                    _tmpNextEpisodeId = _cursor.getLong(_cursorIndexOfNextEpisodeId)
                                }
                                val _tmpTitle: String?
                                if (_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null
                                } else {
                                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                                }
                                val _tmpGenres: List<String>?
                                val _tmp: String?
                                if (_cursor.isNull(_cursorIndexOfGenres)) {
                                    _tmp = null
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfGenres)
                                }
                                // A NULL genres column passes null to decodeStringList; the result
                                // of decoding becomes the entity's genres as it stands.
                                _tmpGenres = converters.decodeStringList(_tmp)
                                val _tmpEpisodeName: String?
                                if (_cursor.isNull(_cursorIndexOfEpisodeName)) {
                                    _tmpEpisodeName = null
                                } else {
                                    _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName)
                                }
                                val _tmpNextEpisodeName: String?
                                if (_cursor.isNull(_cursorIndexOfNextEpisodeName)) {
                                    _tmpNextEpisodeName = null
                                } else {
                                    _tmpNextEpisodeName = _cursor.getString(_cursorIndexOfNextEpisodeName)
                                }
                                val _tmpIncrementalEpisodeName: String?
                                if (_cursor.isNull(_cursorIndexOfIncrementalEpisodeName)) {
                                    _tmpIncrementalEpisodeName = null
                                } else {
                                    _tmpIncrementalEpisodeName =
                                        _cursor.getString(
                                            _cursorIndexOfIncrementalEpisodeName,
                                        )
                                }
                                val _tmpIncrementalNextEpisodeName: String?
                                if (_cursor.isNull(_cursorIndexOfIncrementalNextEpisodeName)) {
                                    _tmpIncrementalNextEpisodeName = null
                                } else {
                                    _tmpIncrementalNextEpisodeName =
                                        _cursor.getString(
                                            _cursorIndexOfIncrementalNextEpisodeName,
                                        )
                                }
                                val _tmpPromotionBadge: String?
                                if (_cursor.isNull(_cursorIndexOfPromotionBadge)) {
                                    _tmpPromotionBadge = null
                                } else {
                                    _tmpPromotionBadge = _cursor.getString(_cursorIndexOfPromotionBadge)
                                }
                                val _tmpStateBadges: List<String>?
                                val _tmp_1: String?
                                if (_cursor.isNull(_cursorIndexOfStateBadges)) {
                                    _tmp_1 = null
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfStateBadges)
                                }
                                _tmpStateBadges = converters.decodeStringList(_tmp_1)
                                val _tmpThumbnail: String?
                                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                                    _tmpThumbnail = null
                                } else {
                                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail)
                                }
                                val _tmpReadDate: Long
                                _tmpReadDate = _cursor.getLong(_cursorIndexOfReadDate)
                                val _tmpReadComplete: Boolean
                                val _tmp_2: Int
                                _tmp_2 = _cursor.getInt(_cursorIndexOfReadComplete)
                                // Any non-zero stored value is read as completed, which matches
                                // the 1 or 0 that the insert adapter writes.
                                _tmpReadComplete = _tmp_2 != 0
                                _item =
                                    RecentReadTitleEntity(
                                        titleId = _tmpTitleId,
                                        episodeId = _tmpEpisodeId,
                                        readDate = _tmpReadDate,
                                        nextEpisodeId = _tmpNextEpisodeId,
                                        userIdNo = _tmpUserIdNo,
                                        title = _tmpTitle,
                                        episodeName = _tmpEpisodeName,
                                        nextEpisodeName = _tmpNextEpisodeName,
                                        incrementalEpisodeName = _tmpIncrementalEpisodeName,
                                        incrementalNextEpisodeName = _tmpIncrementalNextEpisodeName,
                                        promotionBadge = _tmpPromotionBadge,
                                        thumbnail = _tmpThumbnail,
                                        genres = _tmpGenres,
                                        stateBadges = _tmpStateBadges,
                                        readComplete = _tmpReadComplete,
                                    )
                                _result.add(_item)
                            }
                            return _result
                        } finally {
                            // The cursor is closed and the statement released even when mapping a
                            // row throws, so neither is kept open after the call.
                            _cursor.close()
                            _statement.release()
                        }
                    }
                },
            )
        return _result
    }

    /**
     * Deletes by the title id and user id pair taken from the entity; no other field of the entity
     * is read.
     */
    class DeleteAdapter(
        database: RoomDatabase,
    ) : h_2(
            database,
            0,
        ) {
        /**
         * The key pair binds in WHERE order: title id to position 1 and user id to position 2.
         */
        override fun b(): String = "DELETE FROM `RecentReadTitleEntity` WHERE `title_id` = ? AND `user_id_no` = ?"

        override fun d(
            statement: f_2,
            value: Any,
        ) {
            val entity = value as RecentReadTitleEntity
            statement.bindLong(1, entity.titleId)
            if (entity.userIdNo == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, entity.userIdNo)
            }
        }
    }

    /**
     * Writes reading progress from RecentReadTitleUpsertData onto an existing row; unlike the
     * metadata adapter it updates episode, read date and completion fields.
     */
    class UpdateAdapter(
        database: RoomDatabase,
    ) : h_2(
            database,
            0,
        ) {
        /**
         * Genres, state_badges and promotion_badge are not in this SET list, so a progress update
         * keeps whatever values the row already has for them. Twelve SET placeholders are followed
         * by two WHERE placeholders.
         */
        override fun b(): String = "UPDATE OR ABORT `RecentReadTitleEntity` SET `user_id_no` = ?,`title_id` = ?,`title` = ?,`thumbnail` = ?,`episode_id` = ?,`episode_name` = ?,`next_episode_name` = ?,`read_date` = ?,`read_complete` = ?,`next_episode_id` = ?,`incremental_episode_name` = ?,`incremental_next_episode_name` = ? WHERE `title_id` = ? AND `user_id_no` = ?"

        override fun d(
            statement: f_2,
            value: Any,
        ) {
            val item = value as RecentReadTitleUpsertData
            if (item.userIdNo == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, item.userIdNo)
            }
            statement.bindLong(2, item.titleId)
            if (item.title == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, item.title)
            }
            if (item.thumbnail == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, item.thumbnail)
            }
            statement.bindLong(5, item.episodeId)
            if (item.episodeName == null) {
                statement.bindNull(6)
            } else {
                statement.bindString(6, item.episodeName)
            }
            if (item.nextEpisodeName == null) {
                statement.bindNull(7)
            } else {
                statement.bindString(7, item.nextEpisodeName)
            }
            // The read date is bound from the item as given, so getRecentTitles ordering and
            // getOlderTitleIds cutoffs use this value after the update.
            statement.bindLong(8, item.readDate)
            val _tmp: Int
            _tmp =
                if (item.readCompleted) {
                    1
                } else {
                    0
                }
            // The completion flag is stored as 1 or 0, the same encoding the insert adapter uses
            // for read_complete.
            statement.bindLong(9, _tmp.toLong())
            if (item.nextEpisodeId == null) {
                statement.bindNull(10)
            } else {
                statement.bindLong(10, item.nextEpisodeId)
            }
            if (item.incrementalEpisodeName == null) {
                statement.bindNull(11)
            } else {
                statement.bindString(11, item.incrementalEpisodeName)
            }
            if (item.incrementalNextEpisodeName == null) {
                statement.bindNull(12)
            } else {
                statement.bindString(12, item.incrementalNextEpisodeName)
            }
            // Positions 13 and 14 repeat the title id and user id for the WHERE clause, so only
            // the row with that exact pair changes, and an item whose row does not exist changes
            // nothing.
            statement.bindLong(13, item.titleId)
            if (item.userIdNo == null) {
                statement.bindNull(14)
            } else {
                statement.bindString(14, item.userIdNo)
            }
        }
    }

    /**
     * Shared statement for deleteByUser; its single placeholder is the user id.
     */
    class DeleteByUserStatement(
        database: RoomDatabase,
    ) : SharedSQLiteStatement(
            database,
        ) {
        /**
         * Deletes every row whose user_id_no equals the bound value, regardless of title, read
         * date or completion.
         */
        override fun createQuery(): String =
            """
        DELETE
        FROM RecentReadTitleEntity  
        WHERE user_id_no == ?
        """
    }
}
