package com.gardarix.yonder.domain.usecase.login

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase

/**
 * Business rules for email login:
 * 1. Must attempt login with provided email and password
 * 2. Must update the user session only when terms agreement data is present
 * 3. Returns the EmailUser login result as it is
 */
class EmailLoginUseCase : SuspendableUseCase<EmailLoginUseCase.Param, AuthUser.RegisteredUser.EmailUser>() {
    data class Param(
        val id: String,
        val password: String,
    )

    /**
     * Email login ignores the current user; the outcome depends only on the credentials.
     */
    override suspend fun execute(
        user: AuthUser,
        param: Param,
    ): AuthUser.RegisteredUser.EmailUser = execute(param)

    /**
     * The login result is returned whether or not the session was updated.
     */
    suspend fun execute(param: Param): AuthUser.RegisteredUser.EmailUser =
        authRepository.loginWithEmail(param.id, param.password)
            .also { result ->
                if (result.termsAgreedAt == null) {
                    // no terms agreement yet: return data as it is, skip the session update
                    Unit
                } else
                    authRepository.updateUserSession(result)
            }
}
