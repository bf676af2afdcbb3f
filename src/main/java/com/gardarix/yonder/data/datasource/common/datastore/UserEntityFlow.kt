/*
 * Exposes the current user as a flow built from a Preferences flow. Each collect subscribes
 * upstream through a new UserEntityCollector, so every snapshot gives exactly one emission.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import com.gardarix.yonder.data.entity.auth.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserEntityFlow(
    private val flow: Flow<Preferences>,
    private val preferences: GlobalUserPreferences,
) : Flow<UserEntity?> {
    override suspend fun collect(collector: FlowCollector<UserEntity?>) {
        flow.collect(UserEntityCollector(collector, preferences))
    }
}
