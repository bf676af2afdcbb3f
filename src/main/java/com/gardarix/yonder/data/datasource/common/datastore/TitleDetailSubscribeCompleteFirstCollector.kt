/*
 * Maps each preferences snapshot to the subscribe-complete-first flag and forwards it downstream.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TitleDetailSubscribeCompleteFirstCollector<T : Preferences>(
    private val collector: FlowCollector<Boolean>,
    private val preferences: GlobalUserPreferences,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // An unset key reads as true, so the flag stays true until false is stored.
        collector.emit(value[preferences.titleDetailSubscribeCompleteFirst] ?: true)
    }
}
