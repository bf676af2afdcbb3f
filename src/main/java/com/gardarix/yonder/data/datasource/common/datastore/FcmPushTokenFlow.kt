/*
 * Presents the stored FCM push token as a Flow<String?>, collecting the upstream Preferences flow
 * through a collector that reads the token from each snapshot.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FcmPushTokenFlow(
    private val upstream: Flow<Preferences>,
    private val preferences: GlobalUserPreferences,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect call builds a new adapter, so every subscriber starts its own upstream
        // collection.
        upstream.collect(FcmPushTokenCollector(collector, preferences))
    }
}
