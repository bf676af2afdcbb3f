/*
 * Maps each stored guest entity to AuthUser.GuestUser with the manager's guestUserMapper and
 * passes null through unchanged.
 */
package com.gardarix.yonder.data.datasource.common.remote

import auth.model.AuthUser
import com.gardarix.yonder.data.entity.auth.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class GuestUserFlow(
    private val source: Flow<UserEntity.GuestUserEntity?>,
    private val manager: AuthManager,
) : Flow<AuthUser.GuestUser?> {
    override suspend fun collect(collector: FlowCollector<AuthUser.GuestUser?>) {
        source.collect {
            // guestUserMapper is internal in AuthManager, so this class in the same module can
            // reach it.
            with(manager) {
                collector.emit(it?.let { guestEntity -> guestUserMapper.map(guestEntity) })
            }
        }
    }
}
