package com.gardarix.yonder.domain.usecase.login

import auth.model.AuthUser
import auth.model.SnsAuthRegistration
import com.gardarix.yonder.domain.core.SuspendableUseCase

class RegisterAuthTokenUseCase : SuspendableUseCase<SnsAuthRegistration, AuthUser.RegisteredUser.SnsUser>() {
    /**
     * The registered user is always returned, even when the session is not updated.
     */
    override suspend fun execute(user: AuthUser, parameters: SnsAuthRegistration): AuthUser.RegisteredUser.SnsUser =
        authRepository.registerSnsUser(parameters).apply {
            // The session is only stored once the terms have been agreed to.
            if (termsAgreedAt == null) return@apply
            // Runs only when termsAgreedAt is set.
            authRepository.updateUserSession(this)
        }
}
