/*
 * Forwards the stored FCM push token from each Preferences snapshot, emitting null whenever the
 * key is absent, with no default applied.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FcmPushTokenCollector(
    private val downstream: FlowCollector<String?>,
    private val preferences: GlobalUserPreferences,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Duplicate tokens are not filtered out.
        downstream.emit(value[preferences.fcmPushToken])
    }
}
