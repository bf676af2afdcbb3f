package com.gardarix.yonder.domain.usecase.login

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase

/**
 * Asks the auth repository to fetch the user's data.
 */
class FetchNicknameUseCase : SuspendableUseCase<Unit, Unit>() {
    override suspend fun execute(
        user: AuthUser,
        param: Unit,
    ) {
        // The user is passed along but the refresh call does not read it.
        execute(user)
    }

    suspend fun execute(user: AuthUser) {
        authRepository.refreshToken()
    }
}
