/*
 * Presents the guest user as a Flow of nullable GuestUserEntity by collecting the upstream
 * Preferences flow through a collector that decodes each snapshot.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import com.gardarix.yonder.data.entity.auth.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GuestUserEntityFlow(
    private val upstream: Flow<Preferences>,
    private val preferences: GlobalUserPreferences,
) : Flow<UserEntity.GuestUserEntity?> {
    
    override suspend fun collect(collector: FlowCollector<UserEntity.GuestUserEntity?>) {
        // Each collect call builds a new adapter, so every subscriber starts its own upstream
        // collection and gets one decoded emission per snapshot.
        upstream.collect(GuestUserEntityCollector(collector, preferences))
    }
}
