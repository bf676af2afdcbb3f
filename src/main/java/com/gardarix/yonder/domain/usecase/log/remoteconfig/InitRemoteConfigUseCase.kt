package com.gardarix.yonder.domain.usecase.log.remoteconfig

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import config.RemoteConfigRepository

class InitRemoteConfigUseCase(
    private val remoteConfigRepository: RemoteConfigRepository,
) : SuspendableUseCase<Unit, Unit>() {

    override suspend fun execute(
        user: AuthUser,
        parameters: Unit,
    ) {
        // Sets the remote config defaults; any exception the repository throws reaches the caller.
        remoteConfigRepository.setDefaults()
    }
}
