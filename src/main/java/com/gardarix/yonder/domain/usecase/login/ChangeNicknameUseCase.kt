package com.gardarix.yonder.domain.usecase.login

import auth.model.AuthUser
import auth.model.RequiresLogin
import com.gardarix.yonder.domain.core.SuspendableUseCase
import app.model.Nickname

/**
 * Business rules for changing user nickname:
 * 1. Must be logged in (enforced by @RequiresLogin)
 * 2. Must send the new nickname to the repository
 * 3. Must update local user session to reflect new nickname
 * 4. Must handle both SNS and Email users appropriately
 */
@RequiresLogin
class ChangeNicknameUseCase : SuspendableUseCase<Nickname, String>() {
    /**
     * Only the name inside the Nickname wrapper is passed on; the logged-in user picks which
     * session field gets the result.
     */
    override suspend fun execute(user: AuthUser, param: Nickname): String = changeNickname(user, param.name)

    suspend fun changeNickname(user: AuthUser, nickname: String): String {
        // The session stores the value the repository returns, not the requested string.
        val newNickname = authRepository.changeNickname(nickname).name
        // Users that are neither SnsUser nor EmailUser keep their session unchanged but still get
        // the value back.
        when (user) {
            is AuthUser.RegisteredUser.SnsUser ->
                user.copy(snsNickname = newNickname)
                    .also { updatedUser ->
                        authRepository.updateUserSession(updatedUser)
                    }
            is AuthUser.RegisteredUser.EmailUser ->
                user.copy(nickname = newNickname)
                    .also { updatedUser ->
                        authRepository.updateUserSession(updatedUser)
                    }
            else -> {}
        }
        return newNickname
    }
}
