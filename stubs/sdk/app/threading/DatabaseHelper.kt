package app.threading

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Stand-in for the Nelo log SDK's event database (the SDK is not served by any registry): the
 * `events` table its data provider stores log lines in until they are sent, with the columns the
 * provider requires.
 */
class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, "nelo2_events.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL, " +
                "upload_mark INTEGER NOT NULL, created_at INTEGER NOT NULL, url TEXT NOT NULL, log_type TEXT NOT NULL)",
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
