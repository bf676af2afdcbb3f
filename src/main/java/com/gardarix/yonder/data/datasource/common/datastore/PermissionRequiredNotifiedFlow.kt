/*
 * Turns a Preferences flow into a Boolean flow without flow operators.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PermissionRequiredNotifiedFlow(
    private val flow: Flow<Preferences>,
    private val preferences: GlobalUserPreferences,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts its own upstream collection, through a new
        // PermissionRequiredNotifiedCollector that maps every snapshot.
        flow.collect(PermissionRequiredNotifiedCollector(collector, preferences))
    }
}
