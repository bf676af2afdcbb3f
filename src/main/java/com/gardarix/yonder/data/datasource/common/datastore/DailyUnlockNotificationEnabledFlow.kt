/*
 * Presents the daily-unlock notification flag as a Flow<Boolean>, collecting the upstream
 * Preferences flow through a collector that maps each snapshot to the flag.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DailyUnlockNotificationEnabledFlow(
    private val upstream: Flow<Preferences>,
    private val preferences: GlobalUserPreferences,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call builds a new adapter, so every subscriber starts its own upstream
        // collection.
        upstream.collect(DailyUnlockNotificationEnabledCollector(collector, preferences))
    }
}
