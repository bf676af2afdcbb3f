/*
 * Records, under a key, the user id number it was stored for, and reports whether a key is
 * present, using one Preferences DataStore file shared by every instance. contains reads a single
 * snapshot through first(), and store writes the id as the key's value.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import datastore.DataStoreHandle
import kotlinx.coroutines.flow.first
import util.file

/** The promotion preferences file: string entries by key. */
class PromotionPreferences(context: Context) : DataStoreHandle {
    /**
     * The lock makes instances created at the same time reuse one store, and the application
     * context keeps the cached store from holding on to a shorter-lived context.
     */
    private val dataStore: DataStore<Preferences> = synchronized(stores) {
        stores.getOrPut(FILE_NAME) { PreferenceDataStoreFactory.create { context.applicationContext.file(FILE_NAME) } }
    }

    /**
     * True whenever the key exists, whatever user id it holds.
     */
    override suspend fun contains(key: String): Boolean =
        dataStore.data.first().contains(stringPreferencesKey(key))

    override suspend fun store(userIdNo: String, key: String) {
        dataStore.edit { it[stringPreferencesKey(key)] = userIdNo }
    }

    private companion object {
        const val FILE_NAME = "promotionPreferences"

        // DataStore allows one instance per file in a process.
        val stores = HashMap<String, DataStore<Preferences>>()
    }
}
