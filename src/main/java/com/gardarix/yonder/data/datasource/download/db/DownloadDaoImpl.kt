/*
 * Stores and reads download records in the DownloadEntity table through Room, for one user at a
 * time. Writes bind an entity's fields to the numbered placeholders of a fixed SQL statement, and
 * reads bind a user id and title or episode ids into a query before turning cursor rows back into
 * DownloadEntity or DownloadTitleEntity objects. Both directions store AuthorityEntity and
 * DownloadStateEntity as their constant names through the four converter methods near the end.
 * Every query filters on user_id_no, and most also require download_state = 'SUCCESS'. Updates and
 * deletes match rows on user_id_no, title_id and episode_id together.
 */
package com.gardarix.yonder.data.datasource.download.db

import android.database.Cursor
import android.os.CancellationSignal
import androidx.activity.v_2
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.w_2
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.gardarix.yonder.data.entity.download.AuthorityEntity
import com.gardarix.yonder.data.entity.download.DownloadEntity
import com.gardarix.yonder.data.entity.download.DownloadStateEntity
import com.gardarix.yonder.data.entity.download.DownloadUpdateEntity
import com.gardarix.yonder.data.entity.download.DownloadUserRightUpdateEntity
import download.DownloadTitleEntity
import download.DownloadTitleExpirationInfoEntity
import kotlinx.coroutines.flow.Flow
import java.util.ArrayList
import java.util.concurrent.Callable

/**
 * Built around one RoomDatabase. The constructor creates every statement holder up front, so the
 * write methods reuse them instead of rebuilding SQL on each call.
 */
public class DownloadDaoImpl(
	database2: RoomDatabase,
) : DownloadDao {
	/**
	 * Shared by every method: all transactions, compiled statements and queries go through this
	 * one database.
	 */
	@JvmField
	public val database: RoomDatabase

	/**
	 * Holds the 16-column INSERT OR REPLACE. Under SQLite's OR REPLACE, a new row that conflicts
	 * with a uniqueness constraint deletes the old row instead of failing.
	 */
	@JvmField
	public val insertAdapter: androidx.room.h_2

	/**
	 * Holds the DELETE that matches one row on its three key columns.
	 */
	@JvmField
	public val deleteAdapter: DownloadDeleteAdapter

	/**
	 * Holds the partial UPDATE run by update(); it takes a DownloadUpdateEntity rather than a full
	 * DownloadEntity.
	 */
	@JvmField
	public val updateAdapter: androidx.room.h_2

	/**
	 * Holds the rights-only UPDATE run by updateUserRight().
	 */
	@JvmField
	public val userRightUpdateAdapter: androidx.room.h_2

	/**
	 * Holds the SQL for deleting one episode row; it binds nothing itself, so whoever runs it must
	 * supply user, title and episode at positions 1 to 3.
	 */
	@JvmField
	public val deleteEpisodeStatement: DeleteEpisodeStatement

	/**
	 * Holds the delete-everything-for-a-user statement. deleteByUserId obtains it with a() and
	 * hands it back with c() on every call.
	 */
	@JvmField
	public val deleteByUserStatement: DeleteByUserStatement

	/**
	 * The bind overrides below call the converter methods through this@DownloadDaoImpl. They only
	 * do so when a statement is bound, which happens after construction, so the assignment order
	 * here does not matter to them.
	 */
	init {
		this.database = database2
		this.insertAdapter =
			object : androidx.room.h_2(database2, 1) {
				// The column order in this text fixes the placeholder numbers used in bind:
				// user_id_no is 1 and download_state is 16. If a column is added or moved here,
				// every index in bind must shift with it.
				public override fun b(): String = "INSERT OR REPLACE INTO `DownloadEntity` (`user_id_no`,`title`,`thumbnail`,`title_id`,`episode_id`,`episode_no`,`episode_name`,`file_url`,`file_path`,`file_size`,`download_size`,`timestamp`,`authority`,`expiration_time`,`is_free`,`download_state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

				public override fun bind(
					statement: SupportSQLiteStatement,
					value: Any?,
				) {
					// Only a DownloadEntity may reach this binder; any other value fails the cast
					// with ClassCastException.
					val entity: DownloadEntity = value as DownloadEntity
					// Each nullable text field binds SQL NULL when absent rather than an empty
					// string. The readers later turn those NULLs into "" for most columns.
					if (entity.userIdNo == null) {
						statement.bindNull(1)
					} else {
						statement.bindString(1, entity.userIdNo)
					}
					if (entity.title == null) {
						statement.bindNull(2)
					} else {
						statement.bindString(2, entity.title)
					}
					if (entity.thumbnail == null) {
						statement.bindNull(3)
					} else {
						statement.bindString(3, entity.thumbnail)
					}
					// The ids, sizes, timestamp and expiration are bound directly as longs, with
					// no null branch.
					statement.bindLong(4, entity.titleId)
					statement.bindLong(5, entity.episodeId)
					if (entity.episodeNo == null) {
						statement.bindNull(6)
					} else {
						statement.bindString(6, entity.episodeNo)
					}
					if (entity.episodeName == null) {
						statement.bindNull(7)
					} else {
						statement.bindString(7, entity.episodeName)
					}
					if (entity.fileUrl == null) {
						statement.bindNull(8)
					} else {
						statement.bindString(8, entity.fileUrl)
					}
					if (entity.filePath == null) {
						statement.bindNull(9)
					} else {
						statement.bindString(9, entity.filePath)
					}
					statement.bindLong(10, entity.fileSize)
					statement.bindLong(11, entity.downloadSize)
					statement.bindLong(12, entity.timestamp)
					if (entity.authority == null) {
						statement.bindNull(13)
					} else {
						// The !! cannot fire here, because authorityToString returns null only for
						// a null argument and that case was handled just above.
						statement.bindString(13, this@DownloadDaoImpl.authorityToString(entity.authority)!!)
					}
					statement.bindLong(14, entity.expirationTime)
					// The Boolean is stored as 1 or 0. The readers turn it back with getInt(...)
					// != 0, and the queries filter free rows with is_free = 0.
					val tmp: Int = if (entity.isFree) 1 else 0
					statement.bindLong(15, tmp.toLong())
					if (entity.downloadState == null) {
						statement.bindNull(16)
					} else {
						// The state is stored as its name; for example, SUCCESS is written as
						// "SUCCESS". The literal 'SUCCESS' filters in the queries below compare
						// against exactly that text.
						statement.bindString(16, this@DownloadDaoImpl.downloadStateToString(entity.downloadState)!!)
					}
				}
			}
		this.deleteAdapter = DownloadDeleteAdapter(database2)
		// Full-row update adapter; it is built but never kept or used.
		object : androidx.room.h_2(database2, 0) {
			// The SET list takes placeholders 1 to 16 in the same column order as the insert. The
			// WHERE then takes 17 to 19.
			public override fun b(): String = "UPDATE OR REPLACE `DownloadEntity` SET `user_id_no` = ?,`title` = ?,`thumbnail` = ?,`title_id` = ?,`episode_id` = ?,`episode_no` = ?,`episode_name` = ?,`file_url` = ?,`file_path` = ?,`file_size` = ?,`download_size` = ?,`timestamp` = ?,`authority` = ?,`expiration_time` = ?,`is_free` = ?,`download_state` = ? WHERE `user_id_no` = ? AND `title_id` = ? AND `episode_id` = ?"

			public override fun bind(
				statement: SupportSQLiteStatement,
				value: Any?,
			) {
				val entity: DownloadEntity = value as DownloadEntity
				if (entity.userIdNo == null) {
					statement.bindNull(1)
				} else {
					statement.bindString(1, entity.userIdNo)
				}
				if (entity.title == null) {
					statement.bindNull(2)
				} else {
					statement.bindString(2, entity.title)
				}
				if (entity.thumbnail == null) {
					statement.bindNull(3)
				} else {
					statement.bindString(3, entity.thumbnail)
				}
				statement.bindLong(4, entity.titleId)
				statement.bindLong(5, entity.episodeId)
				if (entity.episodeNo == null) {
					statement.bindNull(6)
				} else {
					statement.bindString(6, entity.episodeNo)
				}
				if (entity.episodeName == null) {
					statement.bindNull(7)
				} else {
					statement.bindString(7, entity.episodeName)
				}
				if (entity.fileUrl == null) {
					statement.bindNull(8)
				} else {
					statement.bindString(8, entity.fileUrl)
				}
				if (entity.filePath == null) {
					statement.bindNull(9)
				} else {
					statement.bindString(9, entity.filePath)
				}
				statement.bindLong(10, entity.fileSize)
				statement.bindLong(11, entity.downloadSize)
				statement.bindLong(12, entity.timestamp)
				if (entity.authority == null) {
					statement.bindNull(13)
				} else {
					statement.bindString(13, this@DownloadDaoImpl.authorityToString(entity.authority)!!)
				}
				statement.bindLong(14, entity.expirationTime)
				val tmp: Int = if (entity.isFree) 1 else 0
				statement.bindLong(15, tmp.toLong())
				if (entity.downloadState == null) {
					statement.bindNull(16)
				} else {
					statement.bindString(16, this@DownloadDaoImpl.downloadStateToString(entity.downloadState)!!)
				}
				// The key values are bound a second time from the same entity, for the WHERE.
				// Because SET writes those same values, the matched row keeps its key.
				if (entity.userIdNo == null) {
					statement.bindNull(17)
				} else {
					statement.bindString(17, entity.userIdNo)
				}
				statement.bindLong(18, entity.titleId)
				statement.bindLong(19, entity.episodeId)
			}
		}
		this.updateAdapter =
			object : androidx.room.h_2(database2, 0) {
				// Twelve columns are written. title, episode_no, episode_name and timestamp are
				// left as they were. Under OR ABORT, a constraint conflict fails the statement
				// instead of replacing a row.
				public override fun b(): String = "UPDATE OR ABORT `DownloadEntity` SET `user_id_no` = ?,`title_id` = ?,`episode_id` = ?,`thumbnail` = ?,`file_url` = ?,`file_path` = ?,`file_size` = ?,`download_size` = ?,`authority` = ?,`expiration_time` = ?,`is_free` = ?,`download_state` = ? WHERE `user_id_no` = ? AND `title_id` = ? AND `episode_id` = ?"

				public override fun bind(
					statement: SupportSQLiteStatement,
					value: Any?,
				) {
					val entity: DownloadUpdateEntity = value as DownloadUpdateEntity
					if (entity.userIdNo == null) {
						statement.bindNull(1)
					} else {
						statement.bindString(1, entity.userIdNo)
					}
					// Here title_id and episode_id are placeholders 2 and 3, not 4 and 5 as in the
					// insert, because this SET list puts them right after user_id_no.
					statement.bindLong(2, entity.titleId)
					statement.bindLong(3, entity.episodeId)
					if (entity.thumbnail == null) {
						statement.bindNull(4)
					} else {
						statement.bindString(4, entity.thumbnail)
					}
					if (entity.fileUrl == null) {
						statement.bindNull(5)
					} else {
						statement.bindString(5, entity.fileUrl)
					}
					if (entity.filePath == null) {
						statement.bindNull(6)
					} else {
						statement.bindString(6, entity.filePath)
					}
					statement.bindLong(7, entity.fileSize)
					statement.bindLong(8, entity.downloadSize)
					if (entity.authority == null) {
						statement.bindNull(9)
					} else {
						statement.bindString(9, this@DownloadDaoImpl.authorityToString(entity.authority)!!)
					}
					statement.bindLong(10, entity.expirationTime)
					val tmp: Int = if (entity.isFree) 1 else 0
					statement.bindLong(11, tmp.toLong())
					if (entity.downloadState == null) {
						statement.bindNull(12)
					} else {
						statement.bindString(12, this@DownloadDaoImpl.downloadStateToString(entity.downloadState)!!)
					}
					// The WHERE values take placeholders 13 to 15. They are taken from the same
					// entity, so the statement can only change the row the entity already
					// identifies.
					if (entity.userIdNo == null) {
						statement.bindNull(13)
					} else {
						statement.bindString(13, entity.userIdNo)
					}
					statement.bindLong(14, entity.titleId)
					statement.bindLong(15, entity.episodeId)
				}
			}
		this.userRightUpdateAdapter =
			object : androidx.room.h_2(database2, 0) {
				// Only authority, expiration_time and is_free change in value. The three key
				// columns are set to the same values the WHERE matches on.
				public override fun b(): String = "UPDATE OR ABORT `DownloadEntity` SET `user_id_no` = ?,`title_id` = ?,`episode_id` = ?,`authority` = ?,`expiration_time` = ?,`is_free` = ? WHERE `user_id_no` = ? AND `title_id` = ? AND `episode_id` = ?"

				public override fun bind(
					statement: SupportSQLiteStatement,
					value: Any?,
				) {
					val entity: DownloadUserRightUpdateEntity = value as DownloadUserRightUpdateEntity
					if (entity.userIdNo == null) {
						statement.bindNull(1)
					} else {
						statement.bindString(1, entity.userIdNo)
					}
					statement.bindLong(2, entity.titleId)
					statement.bindLong(3, entity.episodeId)
					if (entity.authority == null) {
						statement.bindNull(4)
					} else {
						statement.bindString(4, this@DownloadDaoImpl.authorityToString(entity.authority)!!)
					}
					statement.bindLong(5, entity.expirationTime)
					val tmp: Int = if (entity.isFree) 1 else 0
					statement.bindLong(6, tmp.toLong())
					// Placeholders 7 to 9 repeat the key for the WHERE. Example: an entity with
					// user "u", title 7 and episode 3 binds "u", 7, 3 at positions 1 to 3 and
					// again at 7 to 9.
					if (entity.userIdNo == null) {
						statement.bindNull(7)
					} else {
						statement.bindString(7, entity.userIdNo)
					}
					statement.bindLong(8, entity.titleId)
					statement.bindLong(9, entity.episodeId)
				}
			}
		// These two hold only SQL text and need no binder.
		this.deleteEpisodeStatement = DeleteEpisodeStatement(database2)
		this.deleteByUserStatement = DeleteByUserStatement(database2)
	}

	/**
	 * withTransaction runs insertOrUpdate inside one Room transaction, so all the statements it
	 * issues commit together or roll back together.
	 */
	public suspend fun insert(download: DownloadEntity) {
		database.withTransaction { insertOrUpdate(download) }
	}

	/**
	 * The Callable passed to e_2.c runs the adapter's e on the entity between beginTransaction and
	 * endTransaction.
	 */
	public override suspend fun update(download: DownloadUpdateEntity) {
		androidx.room.e_2.c<Unit>(
			database,
			object : Callable<Unit> {
				@Throws(Exception::class)
				public override fun call() {
					this@DownloadDaoImpl.database.beginTransaction()
					try {
						this@DownloadDaoImpl.updateAdapter.e(download)
						// This line is reached only if e returns normally. If it throws,
						// endTransaction in the finally block ends the transaction without marking
						// it successful, so SQLite rolls the change back.
						this@DownloadDaoImpl.database.setTransactionSuccessful()
					} finally {
						this@DownloadDaoImpl.database.endTransaction()
					}
				}
			},
		)
	}

	/**
	 * Passes the list, which may be null, straight to DownloadInsertAllCallable. The method
	 * returns whatever e_2.c yields for it.
	 */
	public override suspend fun insertAll(downloads: ArrayList<*>?): Any? {
		return androidx.room.e_2.c(database, DownloadInsertAllCallable(this, downloads))
	}

	/**
	 * The IN list is built per call because its length depends on titleId.size, so this statement
	 * cannot be precompiled in the constructor.
	 */
	public override suspend fun deleteByTitleNos(
		userId: String,
		titleId: List<Long>,
	) {
		androidx.room.e_2.c<Unit>(
			database,
			object : Callable<Unit> {
				@Throws(Exception::class)
				public override fun call() {
					// The binding loop below binds one value per id, starting at index 2. The SQL
					// text must therefore end with exactly titleId.size placeholders before the
					// closing parenthesis.
					val _stringBuilder: StringBuilder =
						androidx.compose.animation.a_2.h("DELETE FROM DownloadEntity WHERE user_id_no = ? AND title_id IN (")
					val _inputSize: Int = titleId.size
					androidx.compose.foundation.gestures.b.c(_inputSize, _stringBuilder)
					_stringBuilder.append(")")
					val _sql: String = _stringBuilder.toString()
					val _stmt: SupportSQLiteStatement = this@DownloadDaoImpl.database.compileStatement(_sql)
					if (userId == null) {
						_stmt.bindNull(1)
					} else {
						_stmt.bindString(1, userId)
					}
					// Worked example: userId "u" and titleId [7, 9] bind "u" at 1, 7 at 2 and 9 at
					// 3.
					var _argIndex: Int = 2
					for (_item: Long in titleId) {
						_stmt.bindLong(_argIndex, _item)
						_argIndex++
					}
					// The statement is compiled and bound before the transaction begins; only its
					// execution happens inside the transaction.
					this@DownloadDaoImpl.database.beginTransaction()
					try {
						// The number of deleted rows is discarded. An id with no rows simply
						// deletes nothing.
						_stmt.executeUpdateDelete()
						this@DownloadDaoImpl.database.setTransactionSuccessful()
					} finally {
						this@DownloadDaoImpl.database.endTransaction()
					}
				}
			},
		)
	}

	/**
	 * Removes every row of the user, in any state and for any title.
	 */
	public override suspend fun deleteByUserId(userId: String) {
		androidx.room.e_2.c<Unit>(
			database,
			object : Callable<Unit> {
				@Throws(Exception::class)
				public override fun call() {
					val _stmt: SupportSQLiteStatement = this@DownloadDaoImpl.deleteByUserStatement.a()
					if (userId == null) {
						_stmt.bindNull(1)
					} else {
						_stmt.bindString(1, userId)
					}
					// The statement is returned through c in the finally block, after
					// endTransaction. This happens whether the delete succeeds or throws.
					this@DownloadDaoImpl.database.beginTransaction()
					try {
						_stmt.executeUpdateDelete()
						this@DownloadDaoImpl.database.setTransactionSuccessful()
					} finally {
						this@DownloadDaoImpl.database.endTransaction()
						this@DownloadDaoImpl.deleteByUserStatement.c(_stmt)
					}
				}
			},
		)
	}

	/**
	 * DownloadStateUpdateCallable receives userId, titleId and episodeId in that order. That
	 * differs from this method's own parameter order, so keep it straight when editing either
	 * side.
	 */
	public override suspend fun removeEpisode(
		titleId: Long,
		episodeId: Long,
		userId: String,
	) {
		androidx.room.e_2.c<Unit>(database, DownloadStateUpdateCallable(this, userId, titleId, episodeId))
	}

	/**
	 * Same transaction pattern as update(), but it uses the rights-only adapter. Rows with no
	 * matching key are left alone, and nothing is inserted.
	 */
	public override suspend fun updateUserRight(downloadUserRightUpdateEntity: DownloadUserRightUpdateEntity) {
		androidx.room.e_2.c<Unit>(
			database,
			object : Callable<Unit> {
				@Throws(Exception::class)
				public override fun call() {
					this@DownloadDaoImpl.database.beginTransaction()
					try {
						this@DownloadDaoImpl.userRightUpdateAdapter.e(downloadUserRightUpdateEntity)
						this@DownloadDaoImpl.database.setTransactionSuccessful()
					} finally {
						this@DownloadDaoImpl.database.endTransaction()
					}
				}
			},
		)
	}

	/**
	 * Reads the title_id of the first row whose episode_id matches, with no user filter. If there
	 * is no such row, or the column is NULL, the elvis operator gives 0.
	 */
	public override suspend fun countByTitleNo(episodeId: Long): Long {
		val _statement: w_2 =
			w_2.a_2.a(
				1,
				"SELECT title_id FROM DownloadEntity WHERE episode_id = ?",
			)
		var _argIndex: Int = 1
		_statement.bindLong(_argIndex, episodeId)
		val _cancellationSignal: CancellationSignal = CancellationSignal()
		return androidx.room.e_2.b<Long?>(
			database,
			_cancellationSignal,
			object : Callable<Long?> {
				@Throws(Exception::class)
				public override fun call(): Long? {
					val _cursor: Cursor =
						androidx.compose.foundation.e_2.J0(
							this@DownloadDaoImpl.database,
							_statement,
							false,
						)
					try {
						val _result: Long?
						if (_cursor.moveToFirst()) {
							if (_cursor.isNull(0)) {
								_result = null
							} else {
								_result = _cursor.getLong(0)
							}
						} else {
							_result = null
						}
						return _result
					} finally {
						// The cursor is closed and the statement released in finally, so both are
						// freed even if reading throws.
						_cursor.close()
						_statement.release()
					}
				}
			},
		) ?: 0L
	}

	/**
	 * Returns only rows with is_free = 0. A free row is never returned, however old its
	 * expiration_time is.
	 */
	public override suspend fun getExpiredEpisodes(
		titleId: Long,
		episodeId: Long,
		userId: String,
	): List<DownloadEntity> {
		val _statement: w_2 =
			w_2.a_2.a(3, "SELECT * FROM DownloadEntity WHERE user_id_no = ? AND title_id = ? AND expiration_time <= ? AND is_free = 0")
		var _argIndex: Int = 1
		if (userId == null) {
			_statement.bindNull(_argIndex)
		} else {
			_statement.bindString(_argIndex, userId)
		}
		_argIndex = 2
		_statement.bindLong(_argIndex, titleId)
		_argIndex = 3
		_statement.bindLong(_argIndex, episodeId)
		val _cancellationSignal: CancellationSignal = CancellationSignal()
		return androidx.room.e_2.b(
			database,
			_cancellationSignal,
			QueryDownloadsCallable(this, _statement.query),
		)
	}

	/**
	 * Only SUCCESS rows count toward the sum. When the user has no such row for the title, SQL's
	 * SUM yields NULL rather than 0, which is why the Flow element is nullable.
	 */
	public override fun observeSize(
		titleId: Long,
		userId: String,
	): Flow<Long?> {
		val _statement: w_2 =
			w_2.a_2.a(
				2,
				"SELECT sum(download_size) FROM DownloadEntity WHERE user_id_no = ? AND title_id = ? AND download_state = 'SUCCESS'",
			)
		var _argIndex: Int = 1
		if (userId == null) {
			_statement.bindNull(_argIndex)
		} else {
			_statement.bindString(_argIndex, userId)
		}
		_argIndex = 2
		_statement.bindLong(_argIndex, titleId)
		return androidx.room.e_2.a(
			database,
			arrayOf("DownloadEntity"),
			LongValueQuery(this, _statement.query),
		)
	}

	/**
	 * GROUP BY title_id gives one row per title. COUNT(CASE ... THEN 1 END) counts only rows that
	 * meet the condition, because a CASE with no ELSE yields NULL and COUNT skips NULLs. Example:
	 * a title with three successful episodes, one of them non-free and past the bound expiration
	 * value, gives episode_count 3 and expired_episode_count 1.
	 */
	public override suspend fun getDownloadPage(
		userId: String,
		titleId: Long,
		limit: Int,
		offset: Int,
	): List<DownloadTitleEntity> {
		// With no MIN or MAX aggregate in the query, SQLite fills the bare SELECT * columns of
		// each group from one of the group's rows, not from any particular one.
		val _statement: w_2 =
			w_2.a_2.a(
				5,
				"\n            SELECT *, \n                SUM(download_size) as total_download_size, \n                COUNT(episode_id) as episode_count,\n                COUNT(CASE WHEN expiration_time <= ? AND is_free = 0 THEN 1 END) AS expired_episode_count\n            FROM DownloadEntity \n            WHERE user_id_no = ? AND download_state = 'SUCCESS' \n            GROUP BY title_id \n            ORDER BY total_download_size \n            DESC LIMIT ? OFFSET ? * ?\n        ",
			)
		var _argIndex: Int = 1
		_statement.bindLong(_argIndex, titleId)
		_argIndex = 2
		if (userId == null) {
			_statement.bindNull(_argIndex)
		} else {
			_statement.bindString(_argIndex, userId)
		}
		_argIndex = 3
		_statement.bindLong(_argIndex, offset.toLong())
		_argIndex = 4
		_statement.bindLong(_argIndex, limit.toLong())
		_argIndex = 5
		_statement.bindLong(_argIndex, offset.toLong())
		val _cancellationSignal: CancellationSignal = CancellationSignal()
		return androidx.room.e_2.b(
			database,
			_cancellationSignal,
			object : Callable<List<DownloadTitleEntity>> {
				@Throws(Exception::class)
				public override fun call(): List<DownloadTitleEntity> {
					val _cursor: Cursor =
						androidx.compose.foundation.e_2.J0(
							this@DownloadDaoImpl.database,
							_statement,
							false,
						)
					try {
						val _cursorIndexOfUserIdNo: Int = v_2.S(_cursor, "user_id_no")
						val _cursorIndexOfTitle: Int = v_2.S(_cursor, "title")
						val _cursorIndexOfThumbnail: Int = v_2.S(_cursor, "thumbnail")
						val _cursorIndexOfTitleId: Int = v_2.S(_cursor, "title_id")
						val _cursorIndexOfEpisodeId: Int = v_2.S(_cursor, "episode_id")
						val _cursorIndexOfEpisodeNo: Int = v_2.S(_cursor, "episode_no")
						val _cursorIndexOfEpisodeName: Int = v_2.S(_cursor, "episode_name")
						val _cursorIndexOfFileUrl: Int = v_2.S(_cursor, "file_url")
						val _cursorIndexOfFilePath: Int = v_2.S(_cursor, "file_path")
						val _cursorIndexOfFileSize: Int = v_2.S(_cursor, "file_size")
						val _cursorIndexOfDownloadSize: Int = v_2.S(_cursor, "download_size")
						val _cursorIndexOfTimestamp: Int = v_2.S(_cursor, "timestamp")
						val _cursorIndexOfAuthority: Int = v_2.S(_cursor, "authority")
						val _cursorIndexOfExpirationTime: Int = v_2.S(_cursor, "expiration_time")
						val _cursorIndexOfIsFree: Int = v_2.S(_cursor, "is_free")
						val _cursorIndexOfDownloadState: Int = v_2.S(_cursor, "download_state")
						val _cursorIndexOfTotalDownloadSize: Int = v_2.S(_cursor, "total_download_size")
						val _cursorIndexOfEpisodeCount: Int = v_2.S(_cursor, "episode_count")
						val _cursorIndexOfExpiredEpisodeCount: Int = v_2.S(_cursor, "expired_episode_count")
						// The list is presized to the cursor's row count; an empty result returns
						// an empty list.
						val _result: ArrayList<DownloadTitleEntity> = ArrayList(_cursor.count)
						while (_cursor.moveToNext()) {
							// NULL text columns become "", except episodeName and filePath, which
							// stay null. A NULL authority or download_state column makes the
							// converters throw, and so does text that names no known constant.
							val _item: DownloadTitleEntity =
								DownloadTitleEntity(
									downloadEntity =
										DownloadEntity(
											userIdNo =
												if (_cursor.isNull(
														_cursorIndexOfUserIdNo,
													)
												) {
													""
												} else {
													_cursor.getString(_cursorIndexOfUserIdNo)
												},
											title =
												if (_cursor.isNull(
														_cursorIndexOfTitle,
													)
												) {
													""
												} else {
													_cursor.getString(_cursorIndexOfTitle)
												},
											thumbnail =
												if (_cursor.isNull(
														_cursorIndexOfThumbnail,
													)
												) {
													""
												} else {
													_cursor.getString(_cursorIndexOfThumbnail)
												},
											titleId = _cursor.getLong(_cursorIndexOfTitleId),
											episodeId = _cursor.getLong(_cursorIndexOfEpisodeId),
											episodeNo =
												if (_cursor.isNull(
														_cursorIndexOfEpisodeNo,
													)
												) {
													""
												} else {
													_cursor.getString(_cursorIndexOfEpisodeNo)
												},
											episodeName =
												if (_cursor.isNull(
														_cursorIndexOfEpisodeName,
													)
												) {
													null
												} else {
													_cursor.getString(_cursorIndexOfEpisodeName)
												},
											fileUrl =
												if (_cursor.isNull(
														_cursorIndexOfFileUrl,
													)
												) {
													""
												} else {
													_cursor.getString(_cursorIndexOfFileUrl)
												},
											filePath =
												if (_cursor.isNull(
														_cursorIndexOfFilePath,
													)
												) {
													null
												} else {
													_cursor.getString(_cursorIndexOfFilePath)
												},
											fileSize = _cursor.getLong(_cursorIndexOfFileSize),
											downloadSize = _cursor.getLong(_cursorIndexOfDownloadSize),
											timestamp = _cursor.getLong(_cursorIndexOfTimestamp),
											authority =
												stringToAuthority(
													_cursor.getString(
														_cursorIndexOfAuthority,
													),
												),
											expirationTime = _cursor.getLong(_cursorIndexOfExpirationTime),
											isFree = _cursor.getInt(_cursorIndexOfIsFree) != 0,
											downloadState =
												stringToDownloadState(
													_cursor.getString(
														_cursorIndexOfDownloadState,
													),
												),
										),
									episodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount),
									expiredEpisodeCount = _cursor.getInt(_cursorIndexOfExpiredEpisodeCount),
									totalFileSize = _cursor.getLong(_cursorIndexOfTotalDownloadSize),
								)
							_result.add(_item)
						}
						return _result
					} finally {
						_cursor.close()
						_statement.release()
					}
				}
			},
		)
	}

	/**
	 * Returns a paging source over the user's SUCCESS episodes of the
	 * title, newest timestamp first. The source is registered on DownloadEntity so that table
	 * changes invalidate it.
	 */
	public override fun listEpisodesLatestFirst(
		titleId: Long,
		userId: String,
	): DownloadPagingSource2 {
		val _statement: w_2 =
			w_2.a_2.a(
				2,
				"SELECT * FROM DownloadEntity WHERE user_id_no = ? AND title_id = ? AND download_state = 'SUCCESS' ORDER BY timestamp DESC",
			)
		var _argIndex: Int = 1
		if (userId == null) {
			_statement.bindNull(_argIndex)
		} else {
			_statement.bindString(_argIndex, userId)
		}
		_argIndex = 2
		_statement.bindLong(_argIndex, titleId)
		// The arguments are bound before the paging source is built, so the query handed over
		// already carries the user id and title id.
		return DownloadPagingSource2(
			this,
			_statement.query,
			database,
			*arrayOf("DownloadEntity"),
		)
	}

	/**
	 * Returns every row of the title for the user, whatever its download_state.
	 */
	public override suspend fun getTitleDownloads(
		userId: String,
		titleId: Long,
	): List<DownloadEntity> {
		val _statement: w_2 =
			w_2.a_2.a(
				2,
				"SELECT * FROM DownloadEntity WHERE user_id_no = ? AND title_id = ?",
			)
		var _argIndex: Int = 1
		if (userId == null) {
			_statement.bindNull(_argIndex)
		} else {
			_statement.bindString(_argIndex, userId)
		}
		_argIndex = 2
		_statement.bindLong(_argIndex, titleId)
		val _cancellationSignal: CancellationSignal = CancellationSignal()
		return androidx.room.e_2.b(
			database,
			_cancellationSignal,
			object : Callable<List<DownloadEntity>> {
				@Throws(Exception::class)
				public override fun call(): List<DownloadEntity> {
					val _cursor: Cursor =
						androidx.compose.foundation.e_2.J0(
							this@DownloadDaoImpl.database,
							_statement,
							false,
						)
					try {
						val _cursorIndexOfUserIdNo: Int = v_2.S(_cursor, "user_id_no")
						val _cursorIndexOfTitle: Int = v_2.S(_cursor, "title")
						val _cursorIndexOfThumbnail: Int = v_2.S(_cursor, "thumbnail")
						val _cursorIndexOfTitleId: Int = v_2.S(_cursor, "title_id")
						val _cursorIndexOfEpisodeId: Int = v_2.S(_cursor, "episode_id")
						val _cursorIndexOfEpisodeNo: Int = v_2.S(_cursor, "episode_no")
						val _cursorIndexOfEpisodeName: Int = v_2.S(_cursor, "episode_name")
						val _cursorIndexOfFileUrl: Int = v_2.S(_cursor, "file_url")
						val _cursorIndexOfFilePath: Int = v_2.S(_cursor, "file_path")
						val _cursorIndexOfFileSize: Int = v_2.S(_cursor, "file_size")
						val _cursorIndexOfDownloadSize: Int = v_2.S(_cursor, "download_size")
						val _cursorIndexOfTimestamp: Int = v_2.S(_cursor, "timestamp")
						val _cursorIndexOfAuthority: Int = v_2.S(_cursor, "authority")
						val _cursorIndexOfExpirationTime: Int = v_2.S(_cursor, "expiration_time")
						val _cursorIndexOfIsFree: Int = v_2.S(_cursor, "is_free")
						val _cursorIndexOfDownloadState: Int = v_2.S(_cursor, "download_state")
						val _result: ArrayList<DownloadEntity> = ArrayList(_cursor.count)
						while (_cursor.moveToNext()) {
							// Each row is converted with the same null rules as getDownloadPage:
							// "" for most NULL text, null for episodeName and filePath, and an
							// exception for a NULL authority or state.
							val _item: DownloadEntity =
								DownloadEntity(
									userIdNo =
										if (_cursor.isNull(_cursorIndexOfUserIdNo)) {
											""
										} else {
											_cursor.getString(_cursorIndexOfUserIdNo)
										},
									title =
										if (_cursor.isNull(_cursorIndexOfTitle)) {
											""
										} else {
											_cursor.getString(_cursorIndexOfTitle)
										},
									thumbnail =
										if (_cursor.isNull(_cursorIndexOfThumbnail)) {
											""
										} else {
											_cursor.getString(_cursorIndexOfThumbnail)
										},
									titleId = _cursor.getLong(_cursorIndexOfTitleId),
									episodeId = _cursor.getLong(_cursorIndexOfEpisodeId),
									episodeNo =
										if (_cursor.isNull(_cursorIndexOfEpisodeNo)) {
											""
										} else {
											_cursor.getString(_cursorIndexOfEpisodeNo)
										},
									episodeName =
										if (_cursor.isNull(_cursorIndexOfEpisodeName)) {
											null
										} else {
											_cursor.getString(_cursorIndexOfEpisodeName)
										},
									fileUrl =
										if (_cursor.isNull(_cursorIndexOfFileUrl)) {
											""
										} else {
											_cursor.getString(_cursorIndexOfFileUrl)
										},
									filePath =
										if (_cursor.isNull(_cursorIndexOfFilePath)) {
											null
										} else {
											_cursor.getString(_cursorIndexOfFilePath)
										},
									fileSize = _cursor.getLong(_cursorIndexOfFileSize),
									downloadSize = _cursor.getLong(_cursorIndexOfDownloadSize),
									timestamp = _cursor.getLong(_cursorIndexOfTimestamp),
									authority = stringToAuthority(_cursor.getString(_cursorIndexOfAuthority)),
									expirationTime = _cursor.getLong(_cursorIndexOfExpirationTime),
									isFree = _cursor.getInt(_cursorIndexOfIsFree) != 0,
									downloadState = stringToDownloadState(_cursor.getString(_cursorIndexOfDownloadState)),
								)
							_result.add(_item)
						}
						return _result
					} finally {
						_cursor.close()
						_statement.release()
					}
				}
			},
		)
	}

	/**
	 * The query has no ORDER BY, so which rows come back depends on SQLite's scan order.
	 */
	public override suspend fun getDownloadsByUser(userId: String): List<DownloadEntity> {
		val _statement: w_2 =
			w_2.a_2.a(
				3,
				"SELECT * FROM DownloadEntity WHERE user_id_no = ? LIMIT ? OFFSET ?",
			)
		var _argIndex: Int = 1
		if (userId == null) {
			_statement.bindNull(_argIndex)
		} else {
			_statement.bindString(_argIndex, userId)
		}
		// Always the first 15 rows.
		_argIndex = 2
		_statement.bindLong(_argIndex, 15)
		_argIndex = 3
		_statement.bindLong(_argIndex, 0)
		val _cancellationSignal: CancellationSignal = CancellationSignal()
		return androidx.room.e_2.b(
			database,
			_cancellationSignal,
			QueryDownloadsCallable(this, _statement.query),
		)
	}

	/**
	 * Matches all three key columns and also requires SUCCESS, so an in-progress or failed row for
	 * the same episode is not found.
	 */
	public override suspend fun getSuccessfulEpisodeDownload(
		titleId: Long,
		episodeId: Long,
		userId: String,
	): DownloadEntity? {
		val _statement: w_2 =
			w_2.a_2.a(
				3,
				"SELECT * FROM DownloadEntity WHERE user_id_no = ? AND title_id = ? AND episode_id = ? AND download_state = 'SUCCESS'",
			)
		var _argIndex: Int = 1
		if (userId == null) {
			_statement.bindNull(_argIndex)
		} else {
			_statement.bindString(_argIndex, userId)
		}
		_argIndex = 2
		_statement.bindLong(_argIndex, titleId)
		_argIndex = 3
		_statement.bindLong(_argIndex, episodeId)
		val _cancellationSignal: CancellationSignal = CancellationSignal()
		return androidx.room.e_2.b(
			database,
			_cancellationSignal,
			FindDownloadCallable(this, _statement.query),
		)
	}

	/**
	 * Same filter as listEpisodesLatestFirst, but in ascending timestamp order, and it builds a
	 * DownloadPagingSourceCopy.
	 */
	public override fun listEpisodesOldestFirst(
		titleId: Long,
		userId: String,
	): DownloadPagingSourceCopy {
		val _statement: w_2 =
			w_2.a_2.a(
				2,
				"SELECT * FROM DownloadEntity WHERE user_id_no = ? AND title_id = ? AND download_state = 'SUCCESS' ORDER BY timestamp ASC",
			)
		var _argIndex: Int = 1
		if (userId == null) {
			_statement.bindNull(_argIndex)
		} else {
			_statement.bindString(_argIndex, userId)
		}
		_argIndex = 2
		_statement.bindLong(_argIndex, titleId)
		return DownloadPagingSourceCopy(
			this,
			_statement.query,
			database,
			*arrayOf("DownloadEntity"),
		)
	}

	/**
	 * Has no download_state filter, so a path is looked up for a row in any state.
	 */
	public override suspend fun getFilePath(
		titleId: Long,
		episodeId: Long,
		userId: String,
	): String? {
		val _statement: w_2 =
			w_2.a_2.a(
				3,
				"SELECT file_path FROM DownloadEntity WHERE user_id_no = ? AND title_id = ? AND episode_id = ?",
			)
		var _argIndex: Int = 1
		if (userId == null) {
			_statement.bindNull(_argIndex)
		} else {
			_statement.bindString(_argIndex, userId)
		}
		_argIndex = 2
		_statement.bindLong(_argIndex, titleId)
		_argIndex = 3
		_statement.bindLong(_argIndex, episodeId)
		val _cancellationSignal: CancellationSignal = CancellationSignal()
		return androidx.room.e_2.b(
			database,
			_cancellationSignal,
			FindStringCallable(this, _statement.query),
		)
	}

	/**
	 * Counts distinct titles, not episodes. Example: three successful episodes of title 7 and one
	 * of title 9 give 2.
	 */
	public override fun countAll(userId: String): Flow<Int?> {
		val _statement: w_2 =
			w_2.a_2.a(
				1,
				"SELECT count(distinct title_id) FROM DownloadEntity WHERE user_id_no = ? AND download_state = 'SUCCESS'",
			)
		var _argIndex: Int = 1
		if (userId == null) {
			_statement.bindNull(_argIndex)
		} else {
			_statement.bindString(_argIndex, userId)
		}
		return androidx.room.e_2.a(
			database,
			arrayOf("DownloadEntity"),
			SingleIntQueryCopy(this, _statement.query),
		)
	}

	/**
	 * Returns the file_path values of the user's rows whose title_id is in ids. Example: ids [7],
	 * with rows for title 7 having paths "a" and NULL, gives ["a"] once filterNotNull drops the
	 * NULL.
	 */
	public override suspend fun findMissingIds(
		userId: String,
		ids: List<Long>,
	): List<String> {
		val _stringBuilder: StringBuilder =
			androidx.compose.animation.a_2.h("SELECT file_path FROM DownloadEntity WHERE user_id_no = ? AND title_id IN (")
		val _inputSize: Int = ids.size
		androidx.compose.foundation.gestures.b.c(_inputSize, _stringBuilder)
		_stringBuilder.append(")")
		val _sql: String = _stringBuilder.toString()
		// One argument for the user id plus one per id; for example, three ids give 4.
		val _argCount: Int = _inputSize + 1
		val _statement: w_2 = w_2.a_2.a(_argCount, _sql)
		var _argIndex: Int = 1
		if (userId == null) {
			_statement.bindNull(_argIndex)
		} else {
			_statement.bindString(_argIndex, userId)
		}
		_argIndex = 2
		for (_item: Long in ids) {
			_statement.bindLong(_argIndex, _item)
			_argIndex++
		}
		val _cancellationSignal: CancellationSignal = CancellationSignal()
		return androidx.room.e_2.b<List<String?>>(
			database,
			_cancellationSignal,
			object : Callable<List<String?>> {
				@Throws(Exception::class)
				public override fun call(): List<String?> {
					val _cursor: Cursor =
						androidx.compose.foundation.e_2.J0(
							this@DownloadDaoImpl.database,
							_statement,
							false,
						)
					try {
						val _result: ArrayList<String?> = ArrayList(_cursor.count)
						while (_cursor.moveToNext()) {
							val _item_1: String?
							if (_cursor.isNull(0)) {
								_item_1 = null
							} else {
								_item_1 = _cursor.getString(0)
							}
							_result.add(_item_1)
						}
						return _result
					} finally {
						_cursor.close()
						_statement.release()
					}
				}
			},
		).filterNotNull()
	}

	/**
	 * count(*) always yields one row, so the query gives 0 rather than NULL when nothing matches.
	 */
	public override fun observeTitleCount(
		titleId: Long,
		userId: String,
	): Flow<Int> {
		val _statement: w_2 =
			w_2.a_2.a(
				2,
				"SELECT count(*) FROM DownloadEntity WHERE user_id_no = ? AND title_id = ? AND download_state = 'SUCCESS'",
			)
		var _argIndex: Int = 1
		if (userId == null) {
			_statement.bindNull(_argIndex)
		} else {
			_statement.bindString(_argIndex, userId)
		}
		_argIndex = 2
		_statement.bindLong(_argIndex, titleId)
		return androidx.room.e_2.a(
			database,
			arrayOf("DownloadEntity"),
			FindIntegerCallable(this, _statement.query),
		)
	}

	/**
	 * Maps null to null and each listed constant to its name. Any other constant throws
	 * IllegalArgumentException, so a newly added AuthorityEntity value must be added here and in
	 * stringToAuthority.
	 */
	public fun authorityToString(_value: AuthorityEntity?): String? {
		val _result: String?
		when (_value) {
			null -> _result = null
			AuthorityEntity.NONE -> _result = "NONE"
			AuthorityEntity.LEND -> _result = "LEND"
			AuthorityEntity.BUY -> _result = "BUY"
			else ->
				throw IllegalArgumentException(
					"Can't convert enum to string, unknown enum value: $_value",
				)
		}
		return _result
	}

	/**
	 * Same shape as authorityToString. A new DownloadStateEntity constant needs a branch here and
	 * in stringToDownloadState.
	 */
	public fun downloadStateToString(_value: DownloadStateEntity?): String? {
		val _result: String?
		when (_value) {
			null -> _result = null
			DownloadStateEntity.NONE -> _result = "NONE"
			DownloadStateEntity.PROGRESS -> _result = "PROGRESS"
			DownloadStateEntity.SUCCESS -> _result = "SUCCESS"
			DownloadStateEntity.FAIL -> _result = "FAIL"
			else ->
				throw IllegalArgumentException(
					"Can't convert enum to string, unknown enum value: $_value",
				)
		}
		return _result
	}

	/**
	 * A null argument reaches the !! below and throws NullPointerException, so a row with a NULL
	 * authority cannot be read into an entity.
	 */
	public fun stringToAuthority(_value: String?): AuthorityEntity {
		val _result: AuthorityEntity?
		when (_value) {
			null -> _result = null
			"NONE" -> _result = AuthorityEntity.NONE
			"LEND" -> _result = AuthorityEntity.LEND
			"BUY" -> _result = AuthorityEntity.BUY
			else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
		}
		return _result!!
	}

	/**
	 * Unknown text throws IllegalArgumentException. Null passes the when but fails at the !!
	 * below.
	 */
	public fun stringToDownloadState(_value: String?): DownloadStateEntity {
		val _result: DownloadStateEntity?
		when (_value) {
			null -> _result = null
			"NONE" -> _result = DownloadStateEntity.NONE
			"PROGRESS" -> _result = DownloadStateEntity.PROGRESS
			"SUCCESS" -> _result = DownloadStateEntity.SUCCESS
			"FAIL" -> _result = DownloadStateEntity.FAIL
			else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
		}
		return _result!!
	}

	/**
	 * Hands the entity to InsertDownloadCallable through e_2.c and returns the Long that comes
	 * back.
	 */
	public override suspend fun insertRow(download: DownloadEntity): Long {
		val entity: DownloadEntity = download
		return androidx.room.e_2.c(database, InsertDownloadCallable(this, entity))
	}

	/**
	 * Has no state filter, unlike observeEpisodeStatus, which asks for the same episode but only
	 * when it is SUCCESS.
	 */
	public override fun observeEpisode(
		titleId: Long,
		episodeId: Long,
		userId: String,
	): Flow<DownloadEntity?> {
		val _statement: w_2 =
			w_2.a_2.a(
				3,
				"SELECT * FROM DownloadEntity WHERE user_id_no = ? AND title_id = ? AND episode_id = ?",
			)
		var _argIndex: Int = 1
		if (userId == null) {
			_statement.bindNull(_argIndex)
		} else {
			_statement.bindString(_argIndex, userId)
		}
		_argIndex = 2
		_statement.bindLong(_argIndex, titleId)
		_argIndex = 3
		_statement.bindLong(_argIndex, episodeId)
		return androidx.room.e_2.a(
			database,
			arrayOf("DownloadEntity"),
			FindDownloadOnFinalizeCallable(this, _statement.query),
		)
	}

	/**
	 * Counts the user's SUCCESS, non-free rows of the title whose expiration_time is at or below
	 * the third bound value.
	 */
	public override fun getEpisodeStatus(
		titleId: Long,
		episodeId: Long,
		userId: String,
	): Flow<Int?> {
		val _statement: w_2 =
			w_2.a_2.a(
				3,
				"SELECT count(*) FROM DownloadEntity WHERE user_id_no = ? AND title_id = ? AND expiration_time <= ? AND download_state = 'SUCCESS' AND is_free = 0",
			)
		var _argIndex: Int = 1
		if (userId == null) {
			_statement.bindNull(_argIndex)
		} else {
			_statement.bindString(_argIndex, userId)
		}
		_argIndex = 2
		_statement.bindLong(_argIndex, titleId)
		_argIndex = 3
		_statement.bindLong(_argIndex, episodeId)
		return androidx.room.e_2.a(
			database,
			arrayOf("DownloadEntity"),
			FindIntegerCallable(this, _statement.query),
		)
	}

	/**
	 * Differs from getDownloadPage by MAX(timestamp) and its ordering. With exactly one MAX
	 * aggregate, SQLite takes the bare columns from the row holding that maximum, so each title's
	 * entity is its most recent download. latest_download_time is used only for ordering and is
	 * not read into the result.
	 */
	public override suspend fun getDownloadPageCached(
		userId: String,
		titleId: Long,
		limit: Int,
		offset: Int,
	): List<DownloadTitleEntity> {
		val _statement: w_2 =
			w_2.a_2.a(
				5,
				"\n            SELECT *, \n                SUM(download_size) as total_download_size, \n                COUNT(episode_id) as episode_count,\n                COUNT(CASE WHEN expiration_time <= ? AND is_free = 0 THEN 1 END) AS expired_episode_count,\n                MAX(timestamp) as latest_download_time\n            FROM DownloadEntity\n            WHERE user_id_no = ? AND download_state = 'SUCCESS'\n            GROUP BY title_id\n            ORDER BY latest_download_time DESC\n            LIMIT ? OFFSET ? * ?\n        ",
			)
		var _argIndex: Int = 1
		_statement.bindLong(_argIndex, titleId)
		_argIndex = 2
		if (userId == null) {
			_statement.bindNull(_argIndex)
		} else {
			_statement.bindString(_argIndex, userId)
		}
		_argIndex = 3
		_statement.bindLong(_argIndex, offset.toLong())
		_argIndex = 4
		_statement.bindLong(_argIndex, limit.toLong())
		_argIndex = 5
		_statement.bindLong(_argIndex, offset.toLong())
		val _cancellationSignal: CancellationSignal = CancellationSignal()
		return androidx.room.e_2.b(
			database,
			_cancellationSignal,
			object : Callable<List<DownloadTitleEntity>> {
				@Throws(Exception::class)
				public override fun call(): List<DownloadTitleEntity> {
					val _cursor: Cursor =
						androidx.compose.foundation.e_2.J0(
							this@DownloadDaoImpl.database,
							_statement,
							false,
						)
					try {
						val _cursorIndexOfUserIdNo: Int = v_2.S(_cursor, "user_id_no")
						val _cursorIndexOfTitle: Int = v_2.S(_cursor, "title")
						val _cursorIndexOfThumbnail: Int = v_2.S(_cursor, "thumbnail")
						val _cursorIndexOfTitleId: Int = v_2.S(_cursor, "title_id")
						val _cursorIndexOfEpisodeId: Int = v_2.S(_cursor, "episode_id")
						val _cursorIndexOfEpisodeNo: Int = v_2.S(_cursor, "episode_no")
						val _cursorIndexOfEpisodeName: Int = v_2.S(_cursor, "episode_name")
						val _cursorIndexOfFileUrl: Int = v_2.S(_cursor, "file_url")
						val _cursorIndexOfFilePath: Int = v_2.S(_cursor, "file_path")
						val _cursorIndexOfFileSize: Int = v_2.S(_cursor, "file_size")
						val _cursorIndexOfDownloadSize: Int = v_2.S(_cursor, "download_size")
						val _cursorIndexOfTimestamp: Int = v_2.S(_cursor, "timestamp")
						val _cursorIndexOfAuthority: Int = v_2.S(_cursor, "authority")
						val _cursorIndexOfExpirationTime: Int = v_2.S(_cursor, "expiration_time")
						val _cursorIndexOfIsFree: Int = v_2.S(_cursor, "is_free")
						val _cursorIndexOfDownloadState: Int = v_2.S(_cursor, "download_state")
						val _cursorIndexOfTotalDownloadSize: Int = v_2.S(_cursor, "total_download_size")
						val _cursorIndexOfEpisodeCount: Int = v_2.S(_cursor, "episode_count")
						val _cursorIndexOfExpiredEpisodeCount: Int = v_2.S(_cursor, "expired_episode_count")
						val _result: ArrayList<DownloadTitleEntity> = ArrayList(_cursor.count)
						while (_cursor.moveToNext()) {
							val _item: DownloadTitleEntity =
								DownloadTitleEntity(
									downloadEntity =
										DownloadEntity(
											userIdNo =
												if (_cursor.isNull(
														_cursorIndexOfUserIdNo,
													)
												) {
													""
												} else {
													_cursor.getString(_cursorIndexOfUserIdNo)
												},
											title =
												if (_cursor.isNull(
														_cursorIndexOfTitle,
													)
												) {
													""
												} else {
													_cursor.getString(_cursorIndexOfTitle)
												},
											thumbnail =
												if (_cursor.isNull(
														_cursorIndexOfThumbnail,
													)
												) {
													""
												} else {
													_cursor.getString(_cursorIndexOfThumbnail)
												},
											titleId = _cursor.getLong(_cursorIndexOfTitleId),
											episodeId = _cursor.getLong(_cursorIndexOfEpisodeId),
											episodeNo =
												if (_cursor.isNull(
														_cursorIndexOfEpisodeNo,
													)
												) {
													""
												} else {
													_cursor.getString(_cursorIndexOfEpisodeNo)
												},
											episodeName =
												if (_cursor.isNull(
														_cursorIndexOfEpisodeName,
													)
												) {
													null
												} else {
													_cursor.getString(_cursorIndexOfEpisodeName)
												},
											fileUrl =
												if (_cursor.isNull(
														_cursorIndexOfFileUrl,
													)
												) {
													""
												} else {
													_cursor.getString(_cursorIndexOfFileUrl)
												},
											filePath =
												if (_cursor.isNull(
														_cursorIndexOfFilePath,
													)
												) {
													null
												} else {
													_cursor.getString(_cursorIndexOfFilePath)
												},
											fileSize = _cursor.getLong(_cursorIndexOfFileSize),
											downloadSize = _cursor.getLong(_cursorIndexOfDownloadSize),
											timestamp = _cursor.getLong(_cursorIndexOfTimestamp),
											authority =
												stringToAuthority(
													_cursor.getString(
														_cursorIndexOfAuthority,
													),
												),
											expirationTime = _cursor.getLong(_cursorIndexOfExpirationTime),
											isFree = _cursor.getInt(_cursorIndexOfIsFree) != 0,
											downloadState =
												stringToDownloadState(
													_cursor.getString(
														_cursorIndexOfDownloadState,
													),
												),
										),
									episodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount),
									expiredEpisodeCount = _cursor.getInt(_cursorIndexOfExpiredEpisodeCount),
									totalFileSize = _cursor.getLong(_cursorIndexOfTotalDownloadSize),
								)
							_result.add(_item)
						}
						return _result
					} finally {
						_cursor.close()
						_statement.release()
					}
				}
			},
		)
	}

	/**
	 * Same path as insertRow, but it takes Any, casts it, and discards the returned Long. A value
	 * that is not a DownloadEntity fails the cast before any database work.
	 */
	public suspend fun upsertDownload(download: Any) {
		val entity: DownloadEntity = download as DownloadEntity
		androidx.room.e_2.c<Long>(database, InsertDownloadCallable(this, entity))
	}

	/**
	 * Returns per-title episode counts and expired counts for the user's SUCCESS rows, without
	 * paging. The Flow carries the whole list each time it emits.
	 */
	public override fun countEpisode(
		titleId: Long,
		userId: String,
	): Flow<List<DownloadTitleExpirationInfoEntity>> {
		val _statement: w_2 =
			w_2.a_2.a(
				2,
				"\n            SELECT title_id, \n                COUNT(episode_id) as episode_count,\n                COUNT(CASE WHEN expiration_time <= ? AND is_free = 0 THEN 1 END) AS expired_episode_count\n            FROM DownloadEntity \n            WHERE user_id_no = ? AND download_state = 'SUCCESS'\n            GROUP BY title_id\n        ",
			)
		var _argIndex: Int = 1
		_statement.bindLong(_argIndex, titleId)
		_argIndex = 2
		if (userId == null) {
			_statement.bindNull(_argIndex)
		} else {
			_statement.bindString(_argIndex, userId)
		}
		return androidx.room.e_2.a(
			database,
			arrayOf("DownloadEntity"),
			DownloadDaoImplQuery(this, _statement.query),
		)
	}

	/**
	 * Binds only the three key values, at positions 1 to 3. Those positions match the WHERE clause
	 * returned by b() below.
	 */
	public class DownloadDeleteAdapter(
		database2: RoomDatabase,
	) : androidx.room.h_2(
			database2,
			0,
		) {
		public override fun bind(
			statement: SupportSQLiteStatement,
			value: Any?,
		) {
			val entity: DownloadEntity = value as DownloadEntity
			if (entity.userIdNo == null) {
				statement.bindNull(1)
			} else {
				statement.bindString(1, entity.userIdNo)
			}
			statement.bindLong(2, entity.titleId)
			statement.bindLong(3, entity.episodeId)
		}

		public override fun b(): String =
			"DELETE FROM `DownloadEntity` WHERE `user_id_no` = ? AND `title_id` = ? AND `episode_id` = ?"
	}

	/**
	 * Supplies SQL only; this class has no binder, so values must be bound by whoever runs the
	 * statement.
	 */
	public class DeleteEpisodeStatement(
		database2: RoomDatabase,
	) : androidx.room.h_2(database2, 0) {
		public override fun b(): String =
			"DELETE FROM DownloadEntity WHERE user_id_no = ? AND title_id = ? AND episode_id = ?"
	}

	/**
	 * In SQLite, == is the same comparison as =, so this matches rows whose user_id_no equals the
	 * bound value.
	 */
	public class DeleteByUserStatement(
		database2: RoomDatabase,
	) : androidx.room.h_2(database2, 0) {
		public override fun b(): String =
			"\n        DELETE\n        FROM DownloadEntity  \n        WHERE user_id_no == ?\n        "
	}
	// The DAO's other members, on this table's columns and states.
	public override suspend fun deleteAllForUser(userIdNo: String): Unit = deleteByUserId(userIdNo)

	/**
	 * This method and removeEpisodeSafe both forward to removeEpisode with the same argument
	 * order; neither adds behaviour of its own.
	 */
	public override suspend fun deleteEpisode(titleId: Long, episodeId: Long, userIdNo: String): Unit = removeEpisode(titleId, episodeId, userIdNo)

	public override suspend fun removeEpisodeSafe(titleId: Long, episodeId: Long, userIdNo: String): Unit = removeEpisode(titleId, episodeId, userIdNo)

	/** Removes the row by its key (the guest migration hands each moved or dropped row here). */
	public override suspend fun updateRow(row: DownloadEntity): Int = androidx.room.e_2.c(database, DownloadDeleteCallable(this, row))

	/**
	 * The query is built by the query helper, so the user id is bound at 1, titleId at 2 and
	 * episodeId at 3.
	 */
	public override fun observeEpisodeStatus(titleId: Long, episodeId: Long, userIdNo: String): Flow<DownloadEntity?> =
		androidx.room.e_2.a(database, arrayOf("DownloadEntity"), FindDownloadOnFinalizeCallable(this, query("SELECT * FROM DownloadEntity WHERE user_id_no = ? AND title_id = ? AND episode_id = ? AND download_state = 'SUCCESS'", userIdNo, titleId, episodeId)))

	/**
	 * Same SQL as observeEpisodes. Only the declared element type differs, and listFlow's type
	 * parameter allows that.
	 */
	public override fun observeTitle(titleNo: Long, userIdNo: String): Flow<List<DownloadEntity>> =
		listFlow("SELECT * FROM DownloadEntity WHERE user_id_no = ? AND title_id = ?", userIdNo, titleNo)

	public override fun observeEpisodes(titleId: Long, userIdNo: String): Flow<List<DownloadEntity?>> =
		listFlow("SELECT * FROM DownloadEntity WHERE user_id_no = ? AND title_id = ?", userIdNo, titleId)

	/**
	 * Restricted to SUCCESS rows, unlike observeTitle, which returns the title's rows in every
	 * state.
	 */
	public override fun observeTitleDownloads(titleNo: Long, userIdNo: String): Flow<List<DownloadEntity>> =
		listFlow("SELECT * FROM DownloadEntity WHERE user_id_no = ? AND title_id = ? AND download_state = 'SUCCESS'", userIdNo, titleNo)

	/**
	 * Returns every row of the user, newest timestamp first.
	 */
	public override fun observeAll(userIdNo: String): Flow<List<DownloadEntity>> =
		listFlow("SELECT * FROM DownloadEntity WHERE user_id_no = ? ORDER BY timestamp DESC", userIdNo)

	/**
	 * The argument count is ids.size + 1. For example, a user "u" with ids 7 and 3 binds "u" at 1,
	 * 7 at 2 and 3 at 3. The order of the ids must match the order of the placeholders in sql.
	 */
	private fun query(sql: String, userIdNo: String, vararg ids: Long): androidx.room.RoomSQLiteQuery =
		androidx.room.RoomSQLiteQuery.acquire(sql, ids.size + 1).apply {
			bindString(1, userIdNo)
			ids.forEachIndexed { index, id -> bindLong(index + 2, id) }
		}

	/**
	 * T is inferred from each caller's declared return type. That lets observeTitle and
	 * observeEpisodes share this helper with different element nullability.
	 */
	private fun <T> listFlow(sql: String, userIdNo: String, vararg ids: Long): Flow<T> =
		androidx.room.e_2.a(database, arrayOf("DownloadEntity"), ListDownloadsCallable(this, query(sql, userIdNo, *ids)))
}
