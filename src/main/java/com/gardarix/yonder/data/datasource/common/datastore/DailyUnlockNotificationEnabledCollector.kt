/*
 * Turns each Preferences snapshot into the daily-unlock notification flag and passes it
 * downstream, one emission per snapshot even when the flag has not changed.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DailyUnlockNotificationEnabledCollector(
    private val downstream: FlowCollector<Boolean>,
    private val preferences: GlobalUserPreferences,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A snapshot without this key emits true.
        downstream.emit(value[preferences.dailyUnlockNotificationEnabled] ?: true)
    }
}
