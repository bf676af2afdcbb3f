package com.gardarix.yonder.domain.usecase.login

import auth.model.AuthUser
import auth.model.RequiresLogin
import com.gardarix.yonder.domain.core.SuspendableUseCase

/**
 * Business rules for changing user password:
 * 1. Must be logged in (enforced by @RequiresLogin)
 * 2. Must log the user out
 */
@RequiresLogin
class EmailChangePasswordUseCase : SuspendableUseCase<Unit, Unit>() {
    /**
     * Delegates so callers with no parameter can use the single-argument overload.
     */
    override suspend fun execute(user: AuthUser, param: Unit) {
        execute(user)
    }

    suspend fun execute(user: AuthUser) {
        // The change mail goes to the account's address; the password itself is not passed here.
        authRepository.changeEmailPassword()
        authRepository.logout()
    }
}
