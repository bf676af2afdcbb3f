/*
 * Emits the notificationPermissionRequestCount from each upstream Preferences value, using 0 when
 * the key is unset, so a store with nothing written reports zero requests.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class NotificationPermissionRequestCountCollector<T>(val downstream: FlowCollector<Int>, val preferences: GlobalUserPreferences) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val emitValue = (value as Preferences)[preferences.notificationPermissionRequestCount] ?: 0
        downstream.emit(emitValue)
    }
}
