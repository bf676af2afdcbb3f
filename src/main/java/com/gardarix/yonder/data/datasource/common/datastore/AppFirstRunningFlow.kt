package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Returns true if the app is running for the first time, otherwise false
 * Defaults to true
 */
class AppFirstRunningFlow(
    private val upstreamFlow: Flow<Preferences>,
    private val preferences: GlobalUserPreferences,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Re-emits on every upstream preferences update, not only when this key changes.
        upstreamFlow.collect(AppFirstRunningCollector(collector, preferences))
    }
}
