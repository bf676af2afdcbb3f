package com.gardarix.yonder.domain.usecase.login

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import app.contract.IdProvider

/**
 * Business rules for token extension:
 * 1. Skip if the user has no expire time
 * 2. Calculate time remaining until token expiration
 * 3. If time remaining is 180 days or more, skip the refresh
 * 4. If token expires within 180 days, save the user data
 */
class AuthTokenExtensionUseCase(
    private val serverTimeRepository: IdProvider,
) : SuspendableUseCase<Unit, Unit>() {
    override suspend fun execute(
        user: AuthUser,
        param: Unit,
    ) {
        execute(user)
    }

    suspend fun execute(user: AuthUser) {
        // Computed before the zero check, so it is also logged for users without an expire time.
        val timeRemaining = user.expireTime - serverTimeRepository.getId()
        logger.logDebug("time remaining = $timeRemaining")
        when {
            // Zero marks no expire time and must be checked first, since its remaining time would
            // be negative.
            user.expireTime == 0L -> return
            // 180 days in milliseconds
            timeRemaining < 15552000000L ->
                authRepository.saveUser(user)
            else -> {}
        }
    }
}
