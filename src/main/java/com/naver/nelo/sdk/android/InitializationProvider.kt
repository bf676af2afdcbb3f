/*
 * Content provider whose onCreate passes the application context to NeloInitializer. Every data
 * operation answers null or 0, so it serves no content.
 */
package com.naver.nelo.sdk.android

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log

class InitializationProvider : ContentProvider() {

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun onCreate(): Boolean {
        try {
            // The !! throws when context is null; the catch below logs that instead of letting
            // provider creation fail.
            val appContext: Context = context?.applicationContext!!
            NeloInitializer.initialize(appContext)
        } catch (e: Exception) {
            // Any exception from NeloInitializer.initialize is also logged here and not rethrown.
            Log.e("[NeloIn]", "InitializationProvider onCreate error", e)
        }
        // Returns false whether initialization succeeded or failed.
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }
}
