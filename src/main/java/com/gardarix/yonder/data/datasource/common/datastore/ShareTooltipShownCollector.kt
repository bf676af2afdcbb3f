/*
 * Maps each preferences snapshot to the share-tooltip flag and forwards it downstream.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ShareTooltipShownCollector<T : Preferences>(
    private val collector: FlowCollector<Boolean>,
    private val preferences: GlobalUserPreferences,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A missing key yields false, so an unset flag means the tooltip was not shown.
        collector.emit(value[preferences.shareTooltipShown] ?: false)
    }
}
