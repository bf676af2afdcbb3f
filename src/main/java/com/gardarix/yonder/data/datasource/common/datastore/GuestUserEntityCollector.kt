/*
 * Turns each Preferences snapshot into a nullable guest user entity and emits it downstream,
 * leaving the decoding to GlobalUserPreferences.getGuestUserEntity.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import com.gardarix.yonder.data.entity.auth.UserEntity
import kotlinx.coroutines.flow.FlowCollector

class GuestUserEntityCollector(
    private val downstream: FlowCollector<UserEntity.GuestUserEntity?>,
    private val preferences: GlobalUserPreferences,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The nullable result comes from the decoding call.
        val guestUser = preferences.getGuestUserEntity(value)
        // It is emitted unchanged, null included.
        downstream.emit(guestUser)
    }
}
