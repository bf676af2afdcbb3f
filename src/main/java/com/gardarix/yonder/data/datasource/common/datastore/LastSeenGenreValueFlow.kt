/*
 * Presents the last-seen genre value as a Flow<Long?>, collecting the upstream Preferences flow
 * through a collector that reads the value from each snapshot.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastSeenGenreValueFlow(
    private val upstream: Flow<Preferences>,
    private val preferences: GlobalUserPreferences,
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        // Each collect call builds a new adapter, so every subscriber starts its own upstream
        // collection.
        upstream.collect(LastSeenGenreValueCollector(collector, preferences))
    }
}
