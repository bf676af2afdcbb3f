/*
 * Defines the Room database backed by six tables: search words, recently read titles, downloads,
 * read history, read history whose remote save failed, and viewer end-view data. createOpenHelper
 * builds an anonymous object whose methods create, drop, open and check that schema. It wraps that
 * object together with two identity strings and passes it to the configured open-helper factory.
 * The same six table names recur in the create and drop statements, the schema check, the
 * invalidation tracker and clearAllTables, so changing a table means touching each of those
 * places. Each DAO accessor returns one lazily built instance, and every instance shares this
 * database.
 */
package com.gardarix.yonder.data.datasource.common.database

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.v_2
import com.gardarix.yonder.data.datasource.download.db.DownloadDao
import com.gardarix.yonder.data.datasource.download.db.DownloadDaoImpl
import com.gardarix.yonder.data.datasource.library.recent.RecentReadTitleDaoImpl
import com.gardarix.yonder.data.datasource.library.recent.RecentTitleDao
import com.gardarix.yonder.data.datasource.viewer.EndViewLocalDataDao
import com.gardarix.yonder.data.datasource.viewer.LastReadDao
import com.gardarix.yonder.data.datasource.viewer.ReadHistoryDao
import com.gardarix.yonder.data.datasource.viewer.ReadHistoryDaoImpl
import com.gardarix.yonder.data.datasource.viewer.ReadHistoryDaoImpl2
import com.gardarix.yonder.data.datasource.viewer.ViewHistoryDataSource
import java.util.Collections
import app.database.migration.ServiceStateColumnMigration
import app.search.data.SearchWordDao
import app.search.data.SearchWordDaoImpl

@Suppress("UNCHECKED_CAST", "DEPRECATION", "KotlinRedundantDiagnosticSuppress")
public class YonderDatabase_Impl : YonderDatabase() {
  /**
   * Built on the first call to searchWordDao. Kotlin's default lazy is synchronized, so concurrent
   * first calls still produce one instance for the life of this database object.
   */
  private val _wordDao: Lazy<SearchWordDao> = lazy {
    SearchWordDaoImpl(this)
  }

  private val _recentReadTitleDao: Lazy<RecentTitleDao> = lazy {
    RecentReadTitleDaoImpl(this)
  }

  private val _downloadDao: Lazy<DownloadDao> = lazy {
    DownloadDaoImpl(this)
  }

  /**
   * Despite the field name, this holds a ReadHistoryDaoImpl2. It is returned by
   * tempViewerReadHistoryDao, not by viewerReadHistoryDao.
   */
  private val _readHistoryDao: Lazy<ViewHistoryDataSource> = lazy {
    ReadHistoryDaoImpl2(this)
  }

  private val _endViewLocalDataDao: Lazy<LastReadDao> = lazy {
    EndViewLocalDataDao(this)
  }

  /**
   * Holds a ReadHistoryDaoImpl and is returned by viewerReadHistoryDao. The two read-history
   * fields are easy to swap when renaming, so check which accessor reads which field.
   */
  private val _readHistoryDao_2: Lazy<ReadHistoryDao> = lazy {
    ReadHistoryDaoImpl(this)
  }

  /**
   * Assembles the schema callbacks, the identity strings and the helper configuration, then
   * delegates creation to the factory held by the configuration.
   */
  public override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openDelegate: v_2.a_2 = object : v_2.a_2(3) {
      // Creates all six tables and the single index on RecentReadTitleEntity.read_date, then
      // stamps room_master_table. IF NOT EXISTS lets this run against a file that already holds
      // some of these tables without raising an error.
      public override fun a(connection: SupportSQLiteDatabase) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SearchWordEntity` (`recent_search_word` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`recent_search_word`))")
        // The composite key (title_id, user_id_no) allows at most one row per title for each user,
        // whatever episode was read.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RecentReadTitleEntity` (`title_id` INTEGER NOT NULL, `user_id_no` TEXT NOT NULL, `episode_id` INTEGER NOT NULL, `next_episode_id` INTEGER, `title` TEXT NOT NULL, `genres` TEXT NOT NULL, `episode_name` TEXT, `next_episode_name` TEXT, `incremental_episode_name` TEXT NOT NULL, `incremental_next_episode_name` TEXT, `promotion_badge` TEXT, `state_badges` TEXT NOT NULL, `thumbnail` TEXT, `read_date` INTEGER NOT NULL, `read_complete` INTEGER NOT NULL, PRIMARY KEY(`title_id`, `user_id_no`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_RecentReadTitleEntity_read_date` ON `RecentReadTitleEntity` (`read_date`)")
        // Keyed on user, title and episode together, so the same episode can appear once for each
        // user.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DownloadEntity` (`user_id_no` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `title_id` INTEGER NOT NULL, `episode_id` INTEGER NOT NULL, `episode_no` TEXT NOT NULL, `episode_name` TEXT, `file_url` TEXT NOT NULL, `file_path` TEXT, `file_size` INTEGER NOT NULL, `download_size` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `authority` TEXT NOT NULL, `expiration_time` INTEGER NOT NULL, `is_free` INTEGER NOT NULL, `download_state` TEXT NOT NULL, PRIMARY KEY(`user_id_no`, `title_id`, `episode_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ReadHistoryEntity` (`user_id_no` TEXT NOT NULL, `title_id` INTEGER NOT NULL, `episode_id` INTEGER NOT NULL, `read_cfi` TEXT NOT NULL, `read_date` INTEGER NOT NULL, PRIMARY KEY(`user_id_no`, `title_id`, `episode_id`))")
        // This table keys on user_id, while the other user-scoped tables use user_id_no. Its
        // read_completed column is the one nullable field here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FailedRemoteSaveReadHistoryEntity` (`user_id` TEXT NOT NULL, `title_id` INTEGER NOT NULL, `episode_id` INTEGER NOT NULL, `read_cfi` TEXT NOT NULL, `read_date` INTEGER NOT NULL, `read_completed` INTEGER, PRIMARY KEY(`user_id`, `title_id`, `episode_id`))")
        // Keyed on episode_id alone, with no user column, so rows are shared across users.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ViewerEndViewLocalDataEntity` (`episode_id` INTEGER NOT NULL, `incremental_episode_name` TEXT NOT NULL, `episode_name` TEXT, `title_id` INTEGER NOT NULL, `title_name` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `previous_episode` TEXT, `next_episode` TEXT, `episode_service_state` TEXT, PRIMARY KEY(`episode_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Fixed id 42 with INSERT OR REPLACE keeps exactly one row in the table. The hash written
        // here is the same first identity string passed when the open helper is built below.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3314633241538c4e267d95ab01d000fa')")
      }

      // Drops the six tables in creation order. SQLite drops the read_date index along with its
      // table. room_master_table is left in place.
      public override fun b(connection: SupportSQLiteDatabase) {
        connection.execSQL("DROP TABLE IF EXISTS `SearchWordEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `RecentReadTitleEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `DownloadEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `ReadHistoryEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `FailedRemoteSaveReadHistoryEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `ViewerEndViewLocalDataEntity`")
        val callbacks = emptyList<RoomDatabase.Callback>()
        if (callbacks != null) {
          for (callback in callbacks) {
            // The callbacks have no destructive-migration work; only the null check remains.
            callback.javaClass
          }
        }
      }

      // Loops over an empty callback list, so nothing runs on the connection.
      public override fun c(connection: SupportSQLiteDatabase) {
        val callbacks = emptyList<RoomDatabase.Callback>()
        if (callbacks != null) {
          for (callback in callbacks) {
            // The callbacks have no on-create work; only the null check remains.
            callback.javaClass
          }
        }
      }

      // Sets up the invalidation tracker on this connection before any callback's onOpen runs, so
      // callbacks would see a ready tracker. The list is empty, so the onOpen loop does nothing.
      public override fun d(connection: SupportSQLiteDatabase) {
        this@YonderDatabase_Impl.internalInitInvalidationTracker(connection)
        val callbacks = emptyList<RoomDatabase.Callback>()
        if (callbacks != null) {
          for (callback in callbacks) {
            callback.onOpen(connection)
          }
        }
      }

      public override fun e() {
      }

      public override fun f(connection: SupportSQLiteDatabase) {
        androidx.compose.foundation.e_2.e0(connection)
      }

      // Checks the six tables one at a time. For each, it builds the expected description from
      // literal column entries, an empty foreign-key set and the index set, then compares it with
      // the description read from the connection. It returns false on the first mismatch, so later
      // tables go unchecked. The message names the entity class and shows both the expected and
      // found forms. It returns true with a null message only when all six tables match.
      public override fun g(connection: SupportSQLiteDatabase): v_2.b {
        val _columnsSearchWordEntity: MutableMap<String, p2.a_2.a_3> = HashMap(2)
        // The fourth argument is 1 only for recent_search_word, which is the sole PRIMARY KEY
        // column in the create statement. timestamp carries 0.
        _columnsSearchWordEntity.put("recent_search_word", p2.a_2.a_3("recent_search_word", "TEXT", true, 1, null, 1))
        _columnsSearchWordEntity.put("timestamp", p2.a_2.a_3("timestamp", "INTEGER", true, 0, null, 1))
        val _foreignKeysSearchWordEntity: MutableSet<p2.a_2.b> = HashSet(0)
        val _indicesSearchWordEntity: MutableSet<p2.a_2.d_2> = HashSet(0)
        val _infoSearchWordEntity: p2.a_2 = p2.a_2("SearchWordEntity", _columnsSearchWordEntity, _foreignKeysSearchWordEntity, _indicesSearchWordEntity)
        val _existingSearchWordEntity: p2.a_2 = p2.a_2.a(connection, "SearchWordEntity")
        if (!_infoSearchWordEntity.equals(_existingSearchWordEntity)) {
          return v_2.b(false, "SearchWordEntity(com.gardarix.yonder.data.entity.search.word.SearchWordEntity).\n" + " Expected:\n" + _infoSearchWordEntity + "\n" + " Found:\n" + _existingSearchWordEntity)
        }
        // Capacity 15 matches the fifteen columns of the RecentReadTitleEntity create statement.
        val _columnsRecentReadTitleEntity: MutableMap<String, p2.a_2.a_3> = HashMap(15)
        // title_id gets 1 and user_id_no gets 2. This follows the order of PRIMARY KEY(title_id,
        // user_id_no), even though user_id_no comes after title_id for a different reason in the
        // table's column list.
        _columnsRecentReadTitleEntity.put("title_id", p2.a_2.a_3("title_id", "INTEGER", true, 1, null, 1))
        _columnsRecentReadTitleEntity.put("user_id_no", p2.a_2.a_3("user_id_no", "TEXT", true, 2, null, 1))
        _columnsRecentReadTitleEntity.put("episode_id", p2.a_2.a_3("episode_id", "INTEGER", true, 0, null, 1))
        // false here pairs with the missing NOT NULL on next_episode_id. Every nullable column in
        // the create statement is false in this map, and every NOT NULL column is true.
        _columnsRecentReadTitleEntity.put("next_episode_id", p2.a_2.a_3("next_episode_id", "INTEGER", false, 0, null, 1))
        _columnsRecentReadTitleEntity.put("title", p2.a_2.a_3("title", "TEXT", true, 0, null, 1))
        _columnsRecentReadTitleEntity.put("genres", p2.a_2.a_3("genres", "TEXT", true, 0, null, 1))
        _columnsRecentReadTitleEntity.put("episode_name", p2.a_2.a_3("episode_name", "TEXT", false, 0, null, 1))
        _columnsRecentReadTitleEntity.put("next_episode_name", p2.a_2.a_3("next_episode_name", "TEXT", false, 0, null, 1))
        _columnsRecentReadTitleEntity.put("incremental_episode_name", p2.a_2.a_3("incremental_episode_name", "TEXT", true, 0, null, 1))
        _columnsRecentReadTitleEntity.put("incremental_next_episode_name", p2.a_2.a_3("incremental_next_episode_name", "TEXT", false, 0, null, 1))
        _columnsRecentReadTitleEntity.put("promotion_badge", p2.a_2.a_3("promotion_badge", "TEXT", false, 0, null, 1))
        _columnsRecentReadTitleEntity.put("state_badges", p2.a_2.a_3("state_badges", "TEXT", true, 0, null, 1))
        _columnsRecentReadTitleEntity.put("thumbnail", p2.a_2.a_3("thumbnail", "TEXT", false, 0, null, 1))
        _columnsRecentReadTitleEntity.put("read_date", p2.a_2.a_3("read_date", "INTEGER", true, 0, null, 1))
        _columnsRecentReadTitleEntity.put("read_complete", p2.a_2.a_3("read_complete", "INTEGER", true, 0, null, 1))
        val _foreignKeysRecentReadTitleEntity: MutableSet<p2.a_2.b> = HashSet(0)
        val _indicesRecentReadTitleEntity: MutableSet<p2.a_2.d_2> = HashSet(1)
        // This is the only table with an index. Its name, column list and ASC order must agree
        // with the CREATE INDEX statement, or the comparison for this table returns false.
        _indicesRecentReadTitleEntity.add(p2.a_2.d_2("index_RecentReadTitleEntity_read_date", false, listOf("read_date"), listOf("ASC")))
        val _infoRecentReadTitleEntity: p2.a_2 = p2.a_2("RecentReadTitleEntity", _columnsRecentReadTitleEntity, _foreignKeysRecentReadTitleEntity, _indicesRecentReadTitleEntity)
        val _existingRecentReadTitleEntity: p2.a_2 = p2.a_2.a(connection, "RecentReadTitleEntity")
        if (!_infoRecentReadTitleEntity.equals(_existingRecentReadTitleEntity)) {
          return v_2.b(false, "RecentReadTitleEntity(com.gardarix.yonder.data.entity.library.recent.RecentReadTitleEntity).\n" + " Expected:\n" + _infoRecentReadTitleEntity + "\n" + " Found:\n" + _existingRecentReadTitleEntity)
        }
        // Capacity 16 matches the sixteen DownloadEntity columns.
        val _columnsDownloadEntity: MutableMap<String, p2.a_2.a_3> = HashMap(16)
        // user_id_no 1, title_id 2 and episode_id 3 follow the key clause order. In the table's
        // column order, title and thumbnail sit between user_id_no and title_id, so position in
        // the key and position in the table differ.
        _columnsDownloadEntity.put("user_id_no", p2.a_2.a_3("user_id_no", "TEXT", true, 1, null, 1))
        _columnsDownloadEntity.put("title", p2.a_2.a_3("title", "TEXT", true, 0, null, 1))
        _columnsDownloadEntity.put("thumbnail", p2.a_2.a_3("thumbnail", "TEXT", true, 0, null, 1))
        _columnsDownloadEntity.put("title_id", p2.a_2.a_3("title_id", "INTEGER", true, 2, null, 1))
        _columnsDownloadEntity.put("episode_id", p2.a_2.a_3("episode_id", "INTEGER", true, 3, null, 1))
        _columnsDownloadEntity.put("episode_no", p2.a_2.a_3("episode_no", "TEXT", true, 0, null, 1))
        _columnsDownloadEntity.put("episode_name", p2.a_2.a_3("episode_name", "TEXT", false, 0, null, 1))
        _columnsDownloadEntity.put("file_url", p2.a_2.a_3("file_url", "TEXT", true, 0, null, 1))
        // file_path is nullable while file_url is NOT NULL, so a row can exist before a local path
        // is known.
        _columnsDownloadEntity.put("file_path", p2.a_2.a_3("file_path", "TEXT", false, 0, null, 1))
        _columnsDownloadEntity.put("file_size", p2.a_2.a_3("file_size", "INTEGER", true, 0, null, 1))
        _columnsDownloadEntity.put("download_size", p2.a_2.a_3("download_size", "INTEGER", true, 0, null, 1))
        _columnsDownloadEntity.put("timestamp", p2.a_2.a_3("timestamp", "INTEGER", true, 0, null, 1))
        _columnsDownloadEntity.put("authority", p2.a_2.a_3("authority", "TEXT", true, 0, null, 1))
        _columnsDownloadEntity.put("expiration_time", p2.a_2.a_3("expiration_time", "INTEGER", true, 0, null, 1))
        _columnsDownloadEntity.put("is_free", p2.a_2.a_3("is_free", "INTEGER", true, 0, null, 1))
        _columnsDownloadEntity.put("download_state", p2.a_2.a_3("download_state", "TEXT", true, 0, null, 1))
        val _foreignKeysDownloadEntity: MutableSet<p2.a_2.b> = HashSet(0)
        val _indicesDownloadEntity: MutableSet<p2.a_2.d_2> = HashSet(0)
        val _infoDownloadEntity: p2.a_2 = p2.a_2("DownloadEntity", _columnsDownloadEntity, _foreignKeysDownloadEntity, _indicesDownloadEntity)
        val _existingDownloadEntity: p2.a_2 = p2.a_2.a(connection, "DownloadEntity")
        if (!_infoDownloadEntity.equals(_existingDownloadEntity)) {
          return v_2.b(false, "DownloadEntity(com.gardarix.yonder.data.entity.download.DownloadEntity).\n" + " Expected:\n" + _infoDownloadEntity + "\n" + " Found:\n" + _existingDownloadEntity)
        }
        // The key numbering 1, 2, 3 for user_id_no, title_id and episode_id matches both the key
        // clause and the column order in this table.
        val _columnsReadHistoryEntity: MutableMap<String, p2.a_2.a_3> = HashMap(5)
        _columnsReadHistoryEntity.put("user_id_no", p2.a_2.a_3("user_id_no", "TEXT", true, 1, null, 1))
        _columnsReadHistoryEntity.put("title_id", p2.a_2.a_3("title_id", "INTEGER", true, 2, null, 1))
        _columnsReadHistoryEntity.put("episode_id", p2.a_2.a_3("episode_id", "INTEGER", true, 3, null, 1))
        _columnsReadHistoryEntity.put("read_cfi", p2.a_2.a_3("read_cfi", "TEXT", true, 0, null, 1))
        _columnsReadHistoryEntity.put("read_date", p2.a_2.a_3("read_date", "INTEGER", true, 0, null, 1))
        val _foreignKeysReadHistoryEntity: MutableSet<p2.a_2.b> = HashSet(0)
        val _indicesReadHistoryEntity: MutableSet<p2.a_2.d_2> = HashSet(0)
        val _infoReadHistoryEntity: p2.a_2 = p2.a_2("ReadHistoryEntity", _columnsReadHistoryEntity, _foreignKeysReadHistoryEntity, _indicesReadHistoryEntity)
        val _existingReadHistoryEntity: p2.a_2 = p2.a_2.a(connection, "ReadHistoryEntity")
        if (!_infoReadHistoryEntity.equals(_existingReadHistoryEntity)) {
          return v_2.b(false, "ReadHistoryEntity(com.gardarix.yonder.data.entity.viewer.ReadHistoryEntity).\n" + " Expected:\n" + _infoReadHistoryEntity + "\n" + " Found:\n" + _existingReadHistoryEntity)
        }
        val _columnsFailedRemoteSaveReadHistoryEntity: MutableMap<String, p2.a_2.a_3> = HashMap(6)
        // The expected column name is user_id, not user_id_no. The comparison would fail if either
        // side were renamed alone.
        _columnsFailedRemoteSaveReadHistoryEntity.put("user_id", p2.a_2.a_3("user_id", "TEXT", true, 1, null, 1))
        _columnsFailedRemoteSaveReadHistoryEntity.put("title_id", p2.a_2.a_3("title_id", "INTEGER", true, 2, null, 1))
        _columnsFailedRemoteSaveReadHistoryEntity.put("episode_id", p2.a_2.a_3("episode_id", "INTEGER", true, 3, null, 1))
        _columnsFailedRemoteSaveReadHistoryEntity.put("read_cfi", p2.a_2.a_3("read_cfi", "TEXT", true, 0, null, 1))
        _columnsFailedRemoteSaveReadHistoryEntity.put("read_date", p2.a_2.a_3("read_date", "INTEGER", true, 0, null, 1))
        _columnsFailedRemoteSaveReadHistoryEntity.put("read_completed", p2.a_2.a_3("read_completed", "INTEGER", false, 0, null, 1))
        val _foreignKeysFailedRemoteSaveReadHistoryEntity: MutableSet<p2.a_2.b> = HashSet(0)
        val _indicesFailedRemoteSaveReadHistoryEntity: MutableSet<p2.a_2.d_2> = HashSet(0)
        val _infoFailedRemoteSaveReadHistoryEntity: p2.a_2 = p2.a_2("FailedRemoteSaveReadHistoryEntity", _columnsFailedRemoteSaveReadHistoryEntity, _foreignKeysFailedRemoteSaveReadHistoryEntity, _indicesFailedRemoteSaveReadHistoryEntity)
        val _existingFailedRemoteSaveReadHistoryEntity: p2.a_2 = p2.a_2.a(connection, "FailedRemoteSaveReadHistoryEntity")
        if (!_infoFailedRemoteSaveReadHistoryEntity.equals(_existingFailedRemoteSaveReadHistoryEntity)) {
          return v_2.b(false, "FailedRemoteSaveReadHistoryEntity(com.gardarix.yonder.data.entity.viewer.FailedRemoteSaveReadHistoryEntity).\n" + " Expected:\n" + _infoFailedRemoteSaveReadHistoryEntity + "\n" + " Found:\n" + _existingFailedRemoteSaveReadHistoryEntity)
        }
        val _columnsViewerEndViewLocalDataEntity: MutableMap<String, p2.a_2.a_3> = HashMap(9)
        // episode_id is the sole key column, so it alone carries 1.
        _columnsViewerEndViewLocalDataEntity.put("episode_id", p2.a_2.a_3("episode_id", "INTEGER", true, 1, null, 1))
        _columnsViewerEndViewLocalDataEntity.put("incremental_episode_name", p2.a_2.a_3("incremental_episode_name", "TEXT", true, 0, null, 1))
        _columnsViewerEndViewLocalDataEntity.put("episode_name", p2.a_2.a_3("episode_name", "TEXT", false, 0, null, 1))
        _columnsViewerEndViewLocalDataEntity.put("title_id", p2.a_2.a_3("title_id", "INTEGER", true, 0, null, 1))
        _columnsViewerEndViewLocalDataEntity.put("title_name", p2.a_2.a_3("title_name", "TEXT", true, 0, null, 1))
        _columnsViewerEndViewLocalDataEntity.put("thumbnail", p2.a_2.a_3("thumbnail", "TEXT", true, 0, null, 1))
        _columnsViewerEndViewLocalDataEntity.put("previous_episode", p2.a_2.a_3("previous_episode", "TEXT", false, 0, null, 1))
        _columnsViewerEndViewLocalDataEntity.put("next_episode", p2.a_2.a_3("next_episode", "TEXT", false, 0, null, 1))
        _columnsViewerEndViewLocalDataEntity.put("episode_service_state", p2.a_2.a_3("episode_service_state", "TEXT", false, 0, null, 1))
        val _foreignKeysViewerEndViewLocalDataEntity: MutableSet<p2.a_2.b> = HashSet(0)
        val _indicesViewerEndViewLocalDataEntity: MutableSet<p2.a_2.d_2> = HashSet(0)
        val _infoViewerEndViewLocalDataEntity: p2.a_2 = p2.a_2("ViewerEndViewLocalDataEntity", _columnsViewerEndViewLocalDataEntity, _foreignKeysViewerEndViewLocalDataEntity, _indicesViewerEndViewLocalDataEntity)
        val _existingViewerEndViewLocalDataEntity: p2.a_2 = p2.a_2.a(connection, "ViewerEndViewLocalDataEntity")
        if (!_infoViewerEndViewLocalDataEntity.equals(_existingViewerEndViewLocalDataEntity)) {
          return v_2.b(false, "ViewerEndViewLocalDataEntity(com.gardarix.yonder.data.entity.viewer.ViewerEndViewLocalDataEntity).\n" + " Expected:\n" + _infoViewerEndViewLocalDataEntity + "\n" + " Found:\n" + _existingViewerEndViewLocalDataEntity)
        }
        // Reached only after all six comparisons matched.
        return v_2.b(true, null)
      }
    }
    // The first string is the same hash that the create method writes into room_master_table. Keep
    // the two identical when either changes.
    val openHelper = v_2(configuration, _openDelegate, "3314633241538c4e267d95ab01d000fa", "ca0f74e9a7adcc9958d97d355d5efbd0")
    val context: Context = configuration.context
    // Uses the database name from the configuration. The two false arguments leave the
    // no-backup-directory and data-loss-on-recovery options off.
    val helperConfiguration = SupportSQLiteOpenHelper.Configuration(context, configuration.name, openHelper, false, false)
    // The !! throws NullPointerException if the configuration carries no open-helper factory.
    return configuration.sqliteOpenHelperFactory!!.create(helperConfiguration)
  }

  /**
   * Registers all six DAO interfaces, each with an empty list, so none of them requires a type
   * converter. A DAO added later needs its own entry here.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val map = HashMap<Class<*>, List<Class<*>>>()
    map.put(SearchWordDao::class.java, Collections.emptyList())
    map.put(RecentTitleDao::class.java, Collections.emptyList())
    map.put(DownloadDao::class.java, Collections.emptyList())
    map.put(ReadHistoryDao::class.java, Collections.emptyList())
    map.put(ViewHistoryDataSource::class.java, Collections.emptyList())
    map.put(LastReadDao::class.java, Collections.emptyList())
    return map
  }

  /**
   * There are no shadow tables and no views, so both maps stay empty. The six tracked names must
   * stay in step with the tables created and dropped above, or changes to a missing table would
   * not be observed.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "SearchWordEntity", "RecentReadTitleEntity", "DownloadEntity", "ReadHistoryEntity", "FailedRemoteSaveReadHistoryEntity", "ViewerEndViewLocalDataEntity")
  }

  /**
   * Ignores the spec map it is given and always returns the same two migration instances. This
   * matches the empty required-spec set below.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = listOf(
        ServiceStateColumnMigration(),
        HistoryTablesMigration(),
  )

  /**
   * No auto-migration spec classes are required, so callers supply none.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

  /**
   * Clears exactly the six tables created above, passing false as the first argument. None of the
   * schema checks lists a foreign key.
   */
  public override fun clearAllTables() = performClear(false, "SearchWordEntity", "RecentReadTitleEntity", "DownloadEntity", "ReadHistoryEntity", "FailedRemoteSaveReadHistoryEntity", "ViewerEndViewLocalDataEntity")

  /**
   * Returns the lazily created search-word DAO. Repeated calls return the same instance.
   */
  public override fun searchWordDao(): SearchWordDao = _wordDao.value

  /**
   * Returns the single RecentReadTitleDaoImpl backing RecentTitleDao.
   */
  public override fun recentReadDao(): RecentTitleDao = _recentReadTitleDao.value

  /**
   * Returns the single DownloadDaoImpl.
   */
  public override fun downloadDao(): DownloadDao = _downloadDao.value

  /**
   * Returns the ReadHistoryDaoImpl2 instance, typed as ViewHistoryDataSource.
   */
  public override fun tempViewerReadHistoryDao(): ViewHistoryDataSource = _readHistoryDao.value

  /**
   * Returns the single EndViewLocalDataDao, typed as LastReadDao.
   */
  public override fun viewerEndViewDao(): LastReadDao = _endViewLocalDataDao.value

  /**
   * Returns the ReadHistoryDaoImpl instance, which is separate from the one returned by
   * tempViewerReadHistoryDao.
   */
  public override fun viewerReadHistoryDao(): ReadHistoryDao = _readHistoryDao_2.value
}
