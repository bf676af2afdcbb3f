/*
 * Logs out through authRepository and does not look at the current user.
 */
package com.gardarix.yonder.domain.usecase.logout

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase

class LogoutUseCase : SuspendableUseCase<Unit, Unit>() {
    override suspend fun execute(user: AuthUser, parameters: Unit) {
        authRepository.logout()
    }
}
