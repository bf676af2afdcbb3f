/*
 * Turns each Preferences snapshot into the event-notice notification flag and passes it
 * downstream, one emission per snapshot even when the value repeats.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class EventNoticeNotificationEnabledCollector(
    private val downstream: FlowCollector<Boolean>,
    private val preferences: GlobalUserPreferences,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A snapshot without this key emits true.
        downstream.emit(value[preferences.eventNoticeNotificationEnabled] ?: true)
    }
}
