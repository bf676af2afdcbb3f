/*
 * Forwards the stored last-seen genre value from each Preferences snapshot as a nullable Long,
 * emitting null when the key has never been written.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LastSeenGenreValueCollector(
    private val downstream: FlowCollector<Long?>,
    private val preferences: GlobalUserPreferences,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // No default is applied here, unlike the notification flags.
        downstream.emit(value[preferences.lastSeenGenreValue])
    }
}
