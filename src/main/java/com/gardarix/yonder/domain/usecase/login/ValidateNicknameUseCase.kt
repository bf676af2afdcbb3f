package com.gardarix.yonder.domain.usecase.login

import auth.model.AuthUser
import auth.model.RequiresLogin
import com.gardarix.yonder.domain.core.SuspendableUseCase
import app.model.Nickname

/**
 * Business rules for nickname validation:
 * 1. Must be logged in (enforced by @RequiresLogin)
 * 2. Must pass the nickname to the repository
 * 3. Must NOT update local user session
 */
@RequiresLogin
class ValidateNicknameUseCase : SuspendableUseCase<Nickname, Unit>() {
    override suspend fun execute(user: AuthUser, param: Nickname) {
        // Unwraps the Nickname so direct callers can pass a plain string.
        validateNickname(user, param.name)
    }

    /**
     * The user is accepted for signature symmetry but not read.
     */
    suspend fun validateNickname(user: AuthUser, nickname: String) {
        // Don't update the local session here
        authRepository.checkNickname(nickname)
    }
}
