/*
 * Wraps a preferences flow so that collectors receive the subscribe-complete-first flag instead of
 * whole snapshots.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Gets the title detail subscribe-complete-first flag.
 * Defaults to true
 */
class TitleDetailSubscribeCompleteFirstFlow(
    private val upstreamFlow: Flow<Preferences>,
    private val preferences: GlobalUserPreferences,
) : Flow<Boolean> {
    /**
     * Each collect subscribes to the upstream anew and emits once per preferences update.
     * Unchanged values are repeated, since nothing filters duplicates.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstreamFlow.collect(TitleDetailSubscribeCompleteFirstCollector(collector, preferences))
    }
}
