package com.gardarix.yonder.domain.usecase.login

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase

/**
 * Business rules for resetting user password:
 * 1. Must send a password reset request to system
 * 2. Must not modify user session
 */
class EmailResetPasswordUseCase : SuspendableUseCase<String, Unit>() {
    override suspend fun execute(
        user: AuthUser,
        param: String,
    ) {
        // The session is left untouched; the address gets the reset mail.
        authRepository.resetEmailPassword(param)
    }
}
