/*
 * Implements the Room database that holds one table, DownloadRequestEntity, and serves its DAO.
 * createOpenHelper builds a RoomOpenHelper delegate at schema version 1 that creates or drops that
 * table, records the identity hash, and checks an existing table against the expected column
 * layout, then hands the delegate to the configured open helper factory. The invalidation tracker
 * and clearAllTables work on the same single table name, so adding a table means updating both.
 * The DAO is built on first request and then reused.
 */
package com.gardarix.yonder.data.datasource.common.database

import androidx.compose.foundation.e_2
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper

import com.gardarix.yonder.data.datasource.download.db.DownloadRequestDao
import com.gardarix.yonder.data.datasource.download.db.DownloadRequestDaoImpl

import p2.a_2
import androidx.sqlite.db.SupportSQLiteDatabase as b
import androidx.sqlite.db.SupportSQLiteOpenHelper as c_2

internal class YonderInMemoryDatabase_Impl : YonderInMemoryDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so each database instance builds exactly one
     * DownloadRequestDaoImpl on the first downloadRequestDao call, and concurrent first callers
     * share it.
     */
    private val downloadDao: Lazy<DownloadRequestDao> = lazy {
        DownloadRequestDaoImpl(this)
    }

    /**
     * Room calls this when the database is first opened. The delegate's callbacks run inside the
     * helper returned by the factory.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): c_2 {
        // The delegate is created at version 1. The first hash string after the delegate must
        // equal the value the CREATE step writes into room_master_table, or the stored identity
        // will not match.
        val openDelegate: RoomOpenHelper = RoomOpenHelper(
            config,
            object : RoomOpenHelper.Delegate(1) {
                override fun createAllTables(db: b) {
                    // The primary key is the triple user_id_no, title_id, episode_id. For example,
                    // the same episode saved for two users gives two rows, while saving it twice
                    // for one user hits the key. episode_name is the only nullable column.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `DownloadRequestEntity` (`user_id_no` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `title_id` INTEGER NOT NULL, `episode_id` INTEGER NOT NULL, `episode_no` TEXT NOT NULL, `episode_name` TEXT, `file_url` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `download_size` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `download_state` TEXT NOT NULL, `authority` TEXT NOT NULL, `expiration_time` INTEGER NOT NULL, `is_free` INTEGER NOT NULL, PRIMARY KEY(`user_id_no`, `title_id`, `episode_id`))",
                    )
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                    )
                    // INSERT OR REPLACE keeps a single row at the same id, so running the create
                    // step again overwrites the hash instead of adding a row.
                    db.execSQL(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a622f38158d8cdfd85a169380fc0385d')",
                    )
                }

                override fun dropAllTables(db: b) {
                    db.execSQL("DROP TABLE IF EXISTS `DownloadRequestEntity`")
                    val callbacks: List<RoomDatabase.Callback>? = emptyList<RoomDatabase.Callback>()
                    if (callbacks != null) {
                        for (callback: RoomDatabase.Callback in emptyList<RoomDatabase.Callback>()?.iterator()!!) {
                            callback.onDestructiveMigration(db)
                        }
                    }
                }

                override fun onCreate(db: b) {
                    val callbacks: List<RoomDatabase.Callback>? = emptyList<RoomDatabase.Callback>()
                    if (callbacks != null) {
                        for (callback: RoomDatabase.Callback in emptyList<RoomDatabase.Callback>()?.iterator()!!) {
                            callback.onCreate(db)
                        }
                    }
                }

                override fun onOpen(db: b) {
                    // The invalidation tracker is initialised before the callbacks run, since both
                    // may use the open database.
                    internalInitInvalidationTracker(db)
                    val callbacks: List<RoomDatabase.Callback>? = emptyList<RoomDatabase.Callback>()
                    if (callbacks != null) {
                        for (callback: RoomDatabase.Callback in emptyList<RoomDatabase.Callback>()?.iterator()!!) {
                            callback.onOpen(db)
                        }
                    }
                }

                override fun onPreMigrate(db: b) {
                }

                override fun onPostMigrate(db: b) {
                    e_2.e0(db)
                }

                // Builds the expected description of the table, reads the actual one from db, and
                // compares the two. On a mismatch it returns false with both descriptions in the
                // message, and Room rejects the schema.
                override fun onValidateSchema(db: b): RoomOpenHelper.ValidationResult {
                    // The capacity of 15 equals the column count in the CREATE statement. Every
                    // column added there needs a matching entry below.
                    val _columnsDownloadRequestEntity: HashMap<String, a_2.a_3> = HashMap(15)
                    // The fourth argument is non-zero only for user_id_no (1), title_id (2) and
                    // episode_id (3), the same order as the PRIMARY KEY clause. The third argument
                    // is false only for episode_name, the one column without NOT NULL. Changing
                    // the key or nullability means editing both places.
                    _columnsDownloadRequestEntity.put(
                        "user_id_no",
                        a_2.a_3("user_id_no", "TEXT", true, 1, null, 1),
                    )
                    _columnsDownloadRequestEntity.put(
                        "title",
                        a_2.a_3("title", "TEXT", true, 0, null, 1),
                    )
                    _columnsDownloadRequestEntity.put(
                        "thumbnail",
                        a_2.a_3("thumbnail", "TEXT", true, 0, null, 1),
                    )
                    _columnsDownloadRequestEntity.put(
                        "title_id",
                        a_2.a_3("title_id", "INTEGER", true, 2, null, 1),
                    )
                    _columnsDownloadRequestEntity.put(
                        "episode_id",
                        a_2.a_3("episode_id", "INTEGER", true, 3, null, 1),
                    )
                    _columnsDownloadRequestEntity.put(
                        "episode_no",
                        a_2.a_3("episode_no", "TEXT", true, 0, null, 1),
                    )
                    _columnsDownloadRequestEntity.put(
                        "episode_name",
                        a_2.a_3("episode_name", "TEXT", false, 0, null, 1),
                    )
                    _columnsDownloadRequestEntity.put(
                        "file_url",
                        a_2.a_3("file_url", "TEXT", true, 0, null, 1),
                    )
                    _columnsDownloadRequestEntity.put(
                        "file_size",
                        a_2.a_3("file_size", "INTEGER", true, 0, null, 1),
                    )
                    _columnsDownloadRequestEntity.put(
                        "download_size",
                        a_2.a_3("download_size", "INTEGER", true, 0, null, 1),
                    )
                    _columnsDownloadRequestEntity.put(
                        "progress",
                        a_2.a_3("progress", "INTEGER", true, 0, null, 1),
                    )
                    _columnsDownloadRequestEntity.put(
                        "download_state",
                        a_2.a_3("download_state", "TEXT", true, 0, null, 1),
                    )
                    _columnsDownloadRequestEntity.put(
                        "authority",
                        a_2.a_3("authority", "TEXT", true, 0, null, 1),
                    )
                    _columnsDownloadRequestEntity.put(
                        "expiration_time",
                        a_2.a_3("expiration_time", "INTEGER", true, 0, null, 1),
                    )
                    _columnsDownloadRequestEntity.put(
                        "is_free",
                        a_2.a_3("is_free", "INTEGER", true, 0, null, 1),
                    )
                    // The table has no foreign keys and no indices, so both sets are empty. Adding
                    // either to the CREATE statement requires entries here too, or validation
                    // fails.
                    val _foreignKeysDownloadRequestEntity: HashSet<a_2.b> = HashSet(0)
                    val _indicesDownloadRequestEntity: HashSet<a_2.d_2> = HashSet(0)
                    val _infoDownloadRequestEntity: a_2 = a_2(
                        "DownloadRequestEntity",
                        _columnsDownloadRequestEntity,
                        _foreignKeysDownloadRequestEntity,
                        _indicesDownloadRequestEntity,
                    )
                    val _existingDownloadRequestEntity: a_2 = a_2.a(
                        db,
                        "DownloadRequestEntity",
                    )
                    // Any difference in columns, types, nullability, key order, foreign keys or
                    // indices makes the two descriptions unequal.
                    if (!_infoDownloadRequestEntity.equals(_existingDownloadRequestEntity)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "DownloadRequestEntity(com.gardarix.yonder.data.entity.download.DownloadRequestEntity).\n Expected:\n" + _infoDownloadRequestEntity + "\n Found:\n" + _existingDownloadRequestEntity,
                        )
                    }
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "a622f38158d8cdfd85a169380fc0385d",
            "7a10ee2ed8425280c762c2be0d586d69",
        )
        val _sqliteConfig: c_2.Configuration = c_2.Configuration(
            config.context,
            config.name,
            openDelegate,
            false,
            false,
        )
        // The !! throws if the configuration carries no open helper factory.
        return config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    }

    /**
     * The tracker has no shadow tables or views and observes only DownloadRequestEntity, so
     * queries that watch this table are notified after writes to it.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "DownloadRequestEntity",
        )
    }

    /**
     * The DAO is listed with an empty list, meaning it needs no type converters to be supplied.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(DownloadRequestDao::class.java, emptyList())
        return _typeConvertersMap
    }

    /**
     * There are no auto-migration specs or auto-migrations, which matches a schema that stays at
     * version 1.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = emptyList()

    /**
     * Clears the single table. Any new table must be added to the names passed here.
     */
    override fun clearAllTables() = performClear(false, "DownloadRequestEntity")

    public override fun downloadRequestDao(): DownloadRequestDao = downloadDao.value
}
