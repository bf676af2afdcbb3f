/*
 * Builds Room's open helper around a delegate whose create, drop, open, migrate and validate steps
 * are renamed to short abstract or defaulted methods.
 */
package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The app's own open helper under the shrunk name its database uses: Room's RoomOpenHelper, with a
 * delegate whose short-named steps are Room's create, drop, open and validate steps.
 */
open class v_2(
    configuration: DatabaseConfiguration,
    delegate: a_2,
    identityHash: String,
    legacyHash: String,
) : RoomOpenHelper(configuration, delegate, identityHash, legacyHash) {

    /**
     * Room's own callbacks are final here and forward to a through g, so a subclass can only fill
     * in the short names; version is handed to Room unchanged.
     */
    abstract class a_2(version: Int) : RoomOpenHelper.Delegate(version) {
        /** Creates every table. */
        abstract fun a(connection: SupportSQLiteDatabase)

        /** Drops every table. */
        abstract fun b(connection: SupportSQLiteDatabase)

        /** After the tables were created. */
        abstract fun c(connection: SupportSQLiteDatabase)

        /** After the database opened. */
        abstract fun d(connection: SupportSQLiteDatabase)

        /** After a migration. */
        open fun e() {}

        /** Before a migration. */
        open fun f(connection: SupportSQLiteDatabase) {}

        /** Checks the tables against the entities. */
        open fun g(connection: SupportSQLiteDatabase): b = b(true, null)

        final override fun createAllTables(db: SupportSQLiteDatabase) = a(db)
        final override fun dropAllTables(db: SupportSQLiteDatabase) = b(db)
        final override fun onCreate(db: SupportSQLiteDatabase) = c(db)
        final override fun onOpen(db: SupportSQLiteDatabase) = d(db)
        final override fun onPreMigrate(db: SupportSQLiteDatabase) = f(db)
        /**
         * The database handle is dropped, so e runs without it.
         */
        final override fun onPostMigrate(db: SupportSQLiteDatabase) = e()
        /**
         * With the default g every schema passes with no message, so a subclass that does not
         * override g never has a mismatch rejected.
         */
        final override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult = g(db)
    }

    class b(isValid: Boolean, expectedFoundMsg: String?) : RoomOpenHelper.ValidationResult(isValid, expectedFoundMsg)
}
