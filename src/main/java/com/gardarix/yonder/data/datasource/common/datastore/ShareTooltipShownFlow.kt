package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Gets whether the share tooltip has been shown.
 * Defaults to false (not shown)
 *
 * Returns: true if share tooltip has been shown, false otherwise
 */
class ShareTooltipShownFlow(
    private val upstreamFlow: Flow<Preferences>,
    private val preferences: GlobalUserPreferences,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits once per upstream snapshot; unrelated preference writes also produce a repeat
        // value here.
        upstreamFlow.collect(ShareTooltipShownCollector(collector, preferences))
    }
}
