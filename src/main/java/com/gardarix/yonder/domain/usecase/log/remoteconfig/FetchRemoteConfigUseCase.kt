/*
 * Suspends while the injected repository fetches the remote configuration and returns nothing; no
 * exception is caught here, so failures reach the caller.
 */
package com.gardarix.yonder.domain.usecase.log.remoteconfig

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import config.RemoteConfigRepository

class FetchRemoteConfigUseCase(
    private val remoteConfigRepository: RemoteConfigRepository,
) : SuspendableUseCase<Unit, Unit>() {

    override suspend fun execute(
        user: AuthUser,
        parameters: Unit,
    ) {
        remoteConfigRepository.fetchRemoteConfig()
    }
}
