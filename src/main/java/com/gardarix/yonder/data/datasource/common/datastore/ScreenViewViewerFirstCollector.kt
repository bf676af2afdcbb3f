/*
 * Emits the screenViewViewerFirst flag from each upstream Preferences value, defaulting to true
 * when unset; the upstream must emit Preferences or the cast throws.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ScreenViewViewerFirstCollector<T>(val downstream: FlowCollector<Boolean>, val preferences: GlobalUserPreferences) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val emitValue = (value as Preferences)[preferences.screenViewViewerFirst] ?: true
        downstream.emit(emitValue)
    }
}
