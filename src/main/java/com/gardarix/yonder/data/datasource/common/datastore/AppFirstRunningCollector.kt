/*
 * Maps each preferences snapshot to the first-run flag and forwards it downstream.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AppFirstRunningCollector<T : Preferences>(
    private val collector: FlowCollector<Boolean>,
    private val preferences: GlobalUserPreferences,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A missing key yields true, so an unset flag counts as first run.
        collector.emit(value[preferences.isAppFirstRunning] ?: true)
    }
}
