package com.gardarix.yonder.domain.usecase.login

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase

/**
 * Business rules for updating user profile:
 * 1. Must pass the new value to the repository
 * 2. Must not modify the local user session
 */
class UpdateUserProfileUseCase : SuspendableUseCase<String, Unit>() {
    override suspend fun execute(
        user: AuthUser,
        param: String,
    ) {
        // The user argument is ignored and the local session is never updated here.
        authRepository.updateNickname(param)
    }
}
