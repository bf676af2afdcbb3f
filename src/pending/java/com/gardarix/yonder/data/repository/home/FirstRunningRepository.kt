/*
 * Reads the first-running flag once from the preferences flow, calls persist on the preferences,
 * then keeps the answer in memory for later calls.
 */
package com.gardarix.yonder.data.repository.home

import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences
import kotlinx.coroutines.flow.first

class FirstRunningRepository (
    private val preferences: GlobalUserPreferences,
) {
    /**
     * Null until a call completes; after that, every call returns this value without reading
     * preferences again.
     */
    private var cachedIsFirstRunning: Boolean? = null

    suspend fun isFirstRunning(): Boolean {
        cachedIsFirstRunning?.let { return it }
        val newIsAppFirstRunning: Boolean = preferences.isAppFirstRunning()
            .first()
        preferences.persist()
        cachedIsFirstRunning = newIsAppFirstRunning
        return newIsAppFirstRunning
    }
}
