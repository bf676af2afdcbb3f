/*
 * Wraps a Boolean collector so that it accepts Preferences snapshots, passing on the
 * permissionRequiredNotified value from each one.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PermissionRequiredNotifiedCollector(
    private val collector: FlowCollector<Boolean>,
    private val preferences: GlobalUserPreferences,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key is read as false.
        collector.emit(value[preferences.permissionRequiredNotified] ?: false)
    }
}
