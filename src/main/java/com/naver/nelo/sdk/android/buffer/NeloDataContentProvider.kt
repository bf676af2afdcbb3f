/*
 * Exposes an app's buffered log events and a few persistent values through an Android
 * ContentProvider. URIs on the "events" path go to an SQLite table reached through DatabaseHelper,
 * while the project-version, install-id and cache-size paths are served from files via FileStore
 * or from a cache-size preference object. onCreate has to run first: it registers the URI patterns
 * under an authority built from the package name, creates the helper, and starts a background load
 * of shared preferences whose future backs the cache-size value. Query, insert, bulkInsert, update
 * and delete each check dbWritable first, a flag that an SQLiteException caught around database
 * access clears.
 */
package com.naver.nelo.sdk.android.buffer

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.text.TextUtils
import android.util.Base64

import java.nio.charset.StandardCharsets
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask

import com.naver.nelo.sdk.android.AppLogger
import app.log.Logger
import app.cache.LogsCacheSizePreference
import app.cache.ContextHolder
import app.cache.SharedPreferencesLoader
import app.cyvevik.NeloFiles
import app.threading.DatabaseHelper
import app.threading.FileStore

/**
 * onCreate fills in the URI matcher, database helper and cache-size preference; until it does,
 * dbHelper is null and persistentCacheSize is unassigned.
 */
class NeloDataContentProvider : ContentProvider() {
    /**
     * Starts with no patterns; until onCreate adds them, every match returns NO_MATCH (-1).
     */
    val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    var dbHelper: DatabaseHelper? = null
    /**
     * Nothing in this class sets it back to true, so once cleared every later data call returns
     * early with 0, the input uri or null.
     */
    var dbWritable = true
    /**
     * Being lateinit, reading it before onCreate assigns it, or after onCreate threw before the
     * assignment, raises UninitializedPropertyAccessException.
     */
    internal lateinit var persistentCacheSize: LogsCacheSizePreference

    /**
     * Opens a transaction on the writable database and routes each row through insert, so event
     * rows get the same key validation as single inserts. succRow is set to the array size before
     * the loop runs.
     */
    override fun bulkInsert(uri: Uri, values: Array<ContentValues>): Int {

        if (dbWritable.not()) {
            Logger.warn(
                NeloFiles.logger,
                "bulkInsert: The current DB is not writable! "
            )
            return 0
        }

        var succRow = 0
        var db: SQLiteDatabase? = null
        try {
            db = try {
                dbHelper!!.writableDatabase
            } catch (e: SQLiteException) {
                dbWritable = false
                Logger.warn(
                    NeloFiles.logger,
                    "db for bulk insert turn not writable",
                    e
                )

                // The finally block below still runs on this early return, with db still null,
                // which is why endTransaction uses a safe call.
                return 0
            }
            db.beginTransaction()
            succRow = values.size

            for (value in values) {
                insert(uri, value)
            }

            // Marking success before the finally block lets endTransaction commit; if anything in
            // the loop throws, the catch logs it and endTransaction ends the transaction without
            // that mark.
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            Logger.warn(
                NeloFiles.logger,
                "db bulk insert error",
                e
            )
        } finally {
            db?.endTransaction()
        }


        return succRow
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        if (dbWritable.not()) {
            Logger.warn(
                NeloFiles.logger,
                "delete: The current DB is not writable! "
            )
            return 0
        }
        var rows = 0
        try {
            // Only the events path deletes anything; any other match, including NO_MATCH, leaves
            // rows at 0.
            when (uriMatcher.match(uri)) {
                EVENT -> {
                    try {
                        // A null selection makes SQLiteDatabase.delete remove every row in the
                        // table.
                        rows = dbHelper!!.writableDatabase.delete(
                            "events",
                            selection,
                            selectionArgs
                        )
                    } catch (e: SQLiteException) {
                        dbWritable = false
                        Logger.warn(
                            NeloFiles.logger,
                            "db for delete turn not writable",
                            e
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Logger.warn(
                NeloFiles.logger,
                "db delete error",
                e
            )
        }

        return rows
    }

    /**
     * Returns null for every URI, so no MIME type is reported.
     */
    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * Handles inserts on the non-event paths by writing a single value to a file or preference
     * instead of SQLite. For the project-version path the file is keyed by the token encoded as
     * URL-safe Base64 without line wraps, the same encoding buildCursor applies to the query
     * selection, so a version stored with token T is read back by querying with selection T.
     * Unmatched codes, including NO_MATCH, fall to the empty else branch.
     */
    fun storeValues(match: Int, values: ContentValues) {
        when (match) {
            PROJECT_VERSION -> {
                val projectVersion = values.getAsString(KEY_PROJECT_VERSION)
                val projectToken = values.getAsString(KEY_PROJECT_TOKEN)
                FileStore.writeFile(
                    NeloFiles.getAppVersionFile(
                        context!!,
                        Base64.encodeToString(
                            projectToken.toByteArray(StandardCharsets.UTF_8),
                            Base64.NO_WRAP or Base64.URL_SAFE
                        )
                    ),
                    projectVersion
                )
            }
            INSTALL_ID -> {
                val installId = values.getAsString(KEY_INSTALL_ID)
                FileStore.writeFile(NeloFiles.getInstallIdFile(context!!), installId)
            }
            CACHE_SIZE -> {
                persistentCacheSize.set(values.getAsLong(KEY_PROJECT_SIZE))
            }
            else -> {
            }
        }
    }

    /**
     * Returns the input uri unchanged when nothing was inserted and for non-event paths. For an
     * event row it appends the id from SQLiteDatabase.insert, which is -1 if the row could not be
     * inserted.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        var result: Uri
        result = uri
        if (dbWritable.not()) {
            Logger.warn(
                NeloFiles.logger,
                "insert: The current DB is not writable! "
            )
            return uri
        }

        if (values == null || values.size() == 0) {
            Logger.warn(
                NeloFiles.logger,
                "insert: ContentValues error!"
            )
            return uri
        }
        try {
            when (val match = uriMatcher.match(uri)) {
                EVENT -> {
                    val db = try {
                        dbHelper!!.writableDatabase
                    } catch (e: SQLiteException) {
                        dbWritable = false
                        Logger.warn(
                            NeloFiles.logger,
                            "db for insert turn not writable",
                            e
                        )

                        return uri
                    }

                    // Rows missing any of these five keys are rejected without touching the table.
                    if (values.containsKey("data")
                        && values.containsKey("upload_mark")
                        && values.containsKey("created_at")
                        && values.containsKey("url")
                        && values.containsKey("log_type")
                    ) {
                        // The "_id" null-column hack only matters for empty ContentValues, which
                        // the size check above already excludes.
                        val insertedRowId =
                            db!!.insert(
                                "events",
                                "_id",
                                values
                            )
                        result = ContentUris.withAppendedId(uri, insertedRowId)
                    } else {
                        Logger.warn(
                            NeloFiles.logger,
                            "insert: ContentValues missing necessary key! "
                        )
                        return uri
                    }
                }
                else -> {
                    storeValues(match = match, values = values)
                }
            }
        } catch (e: Exception) {
            Logger.warn(
                NeloFiles.logger,
                "db insert error",
                e
            )
        }
        return result
    }

    /**
     * Always returns true: any exception is logged, and the provider keeps whatever fields were
     * assigned before the failure.
     */
    override fun onCreate(): Boolean {
        try {
            val context = context
            if (context != null) {
                val myPackageName = try {
                    context
                        .applicationContext
                        .packageName
                } catch (e: UnsupportedOperationException) {
                    // In unit tests, or other cases without full application context, we can get here
                    "com.naver.nelo.sdk.android.test"
                }
                // For an app package a.b the authority is a.b.NeloDataContentProvider; callers
                // must build URIs with exactly this authority or the matcher returns NO_MATCH.
                val neloEventTable = myPackageName + ".NeloDataContentProvider"
                uriMatcher.addURI(neloEventTable, "events", EVENT)
                uriMatcher.addURI(neloEventTable, KEY_CACHE_SIZE, CACHE_SIZE)
                uriMatcher.addURI(neloEventTable, KEY_PROJECT_VERSION, PROJECT_VERSION)
                uriMatcher.addURI(neloEventTable, KEY_INSTALL_ID, INSTALL_ID)
                dbHelper = DatabaseHelper(context)
            }
            // Set up persistent values when a context is available
            if (context != null) {
                // The preferences are loaded on a background thread;
                // ContextHolder.preloadTask holds the future, so readers block only when
                // they first need a value.
                ContextHolder.context = context
                // The same FutureTask is run by this executor and published in
                // ContextHolder.preloadTask, so the future handed to LogsCacheSizePreference below
                // is the one being loaded.
                val persistentValuesLoader = Executors.newSingleThreadExecutor()
                val persistentValuesFuture = FutureTask(
                    SharedPreferencesLoader(
                        context
                    )
                )
                persistentValuesLoader.execute(persistentValuesFuture)
                ContextHolder.preloadTask = persistentValuesFuture
            }
            // ContextHolder.context is only assigned above when context is non-null, so a null
            // context, unless ContextHolder already held one, ends in this RuntimeException, which
            // the catch below logs.
            this.persistentCacheSize = if (ContextHolder.context == null) {
                throw RuntimeException("you should call 'PersistentLoader.init()' first");
            } else if (TextUtils.isEmpty("logs_cache_size")) {
                null
            } else {
                LogsCacheSizePreference(
                    ContextHolder.preloadTask
                )
            } ?: throw NullPointerException(
                "null cannot be cast to non-null type com.naver.nelo.sdk.android.persistent.PersistentCacheSize"
            )
        } catch (e: Exception) {
            Logger.error(
                NeloFiles.logger,
                "NeloDataContentProvider, onCreate error",
                e
            )
        }

        return true
    }

    /**
     * Returns null when the flag is off or on any failure. The events path returns a cursor over
     * the table, read through writableDatabase; every other code goes to buildCursor.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {

        if (dbWritable.not()) {
            Logger.warn(
                NeloFiles.logger,
                "query: The current DB is not available! "
            )

            return null
        }
        var result: Cursor? = null
        try {
            when (val uriType = uriMatcher.match(uri)) {
                EVENT -> {
                    try {
                        result =
                            dbHelper!!.writableDatabase.query(
                                "events",
                                projection,
                                selection,
                                selectionArgs,
                                null,
                                null,
                                sortOrder
                            )
                    } catch (e: SQLiteException) {
                        dbWritable = false
                        Logger.warn(
                            NeloFiles.logger,
                            "db for query turn not writable",
                            e
                        )
                    }
                }
                else -> {
                    result = buildCursor(uriType, selection)
                }
            }
        } catch (e: Exception) {
            Logger.warn(
                NeloFiles.logger,
                "db query error",
                e
            )
        }

        return result
    }

    /**
     * Builds a one-column, one-row cursor whose column name is the matched key and whose cell is
     * the stored value. For the project-version path, selection carries the project token and must
     * be non-null; a missing or unreadable file yields "NoSavedVersion". For an unmatched uriType,
     * key and value both stay null.
     */
    fun buildCursor(uriType: Int, selection: String?): MatrixCursor? {
        var key: String? = null
        var value: Any? = null
        when (uriType) {
            PROJECT_VERSION -> {
                key = KEY_PROJECT_VERSION
                val versionFile = context?.let {
                    NeloFiles.getAppVersionFile(
                        it,
                        Base64.encodeToString(
                            selection!!.toByteArray(StandardCharsets.UTF_8),
                            Base64.NO_WRAP or Base64.URL_SAFE
                        )
                    )
                }
                val packageInfoVersion = try {
                    FileStore.readFile(versionFile)
                } catch (e: Exception) {
                    "NoSavedVersion"
                }

                value = packageInfoVersion
            }
            INSTALL_ID -> {
                key = KEY_INSTALL_ID
                /** !목표!
                 * UUID를 사전에 만들지 않고 READ 요청이 들어올 때 만들도록 하며, 파일의 쓰기 동기화를 보장한다.
                 */
                synchronized(KEY_INSTALL_ID) {
                    // If the file exists its content is returned, or "-" when reading fails;
                    // otherwise a new id is generated, written and returned. Locking the
                    // KEY_INSTALL_ID string around both the existence check and the write keeps
                    // two concurrent readers in this process from each generating a different id.
                    val tempInstallId = if (NeloFiles.getInstallIdFile(context!!).exists()) {
                        val installIdFile = context?.let { NeloFiles.getInstallIdFile(it) }
                        try {
                            FileStore.readFile(installIdFile)
                        } catch (e: Exception) {
                            "-"
                        }
                    } else {
                        // Set only on the branch that generates a new id, not when an existing
                        // file is read.
                        AppLogger.internalFlag = true
                        val installIdObject: UUID? = UUID.randomUUID()
                        // UUID.toString gives 36 characters with four dashes; removing them leaves
                        // 32 hex digits.
                        val tempInstallId = installIdObject?.toString()?.replace("-", "") ?: "-"
                        if (TextUtils.isEmpty(tempInstallId).not()) {
                            FileStore.writeFile(
                                NeloFiles.getInstallIdFile(context!!),
                                tempInstallId
                            )
                        }
                        tempInstallId
                    }
                    value = tempInstallId
                }
            }
            CACHE_SIZE -> {
                key = KEY_CACHE_SIZE
                // Reads through the LogsCacheSizePreference built in onCreate on the preload
                // future.
                value = persistentCacheSize.get()
            }
        }
        // The single column is named by key and holds one row with value, so callers read column 0
        // of the first row.
        val projection = arrayOf(key)
        val matrixCursor = MatrixCursor(projection)
        val row = arrayOf(value)
        matrixCursor.addRow(row)
        return matrixCursor
    }

    /**
     * Unlike delete and query, update does not consult the URI matcher: every call targets the
     * events table whatever the path.
     */
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        if (dbWritable.not()) {
            Logger.warn(
                NeloFiles.logger,
                "update: The current DB is not writable! "
            )
            return 0
        }
        var rows = 0
        try {
            // An SQLiteException here clears dbWritable and returns 0; any other exception is
            // caught by the outer handler and also leaves rows at 0.
            val sqlDB = try {
                dbHelper!!.writableDatabase
            } catch (e: SQLiteException) {
                dbWritable = false
                Logger.warn(
                    NeloFiles.logger,
                    "db for update turn not writable",
                    e
                )

                return rows
            }
            rows =
                sqlDB.update(
                    "events",
                    values,
                    selection,
                    selectionArgs
                )
        } catch (e: Exception) {
            Logger.warn(
                NeloFiles.logger,
                "db update error",
                e
            )
        }

        return rows
    }

    override fun attachInfo(context: Context?, info: ProviderInfo?) {
        super.attachInfo(context, info)
        // ContentProvider.attachInfo in the superclass calls onCreate, so AppLogger.init runs
        // after this provider has set itself up, and a null context throws here.
        AppLogger.init(context!!)
    }

    /**
     * Match codes 1 to 4 select the path handled by insert and query.
     */
    companion object {
        private const val EVENT = 1
        const val KEY_PROJECT_VERSION = "project_version"
        const val KEY_PROJECT_TOKEN = "project_token"
        const val KEY_INSTALL_ID = "install_id"
        private const val PROJECT_VERSION = 4
        private const val INSTALL_ID = 3
        private const val CACHE_SIZE = 2
        /**
         * KEY_PROJECT_SIZE and KEY_CACHE_SIZE hold the same literal, so the cache size is inserted
         * under, and read back from, the same name that forms its URI path segment.
         */
        private const val KEY_PROJECT_SIZE = "events_cache_size"
        const val KEY_CACHE_SIZE = "events_cache_size"
    }
}
