/*
 * Hands out the auth repository's observed user flow as is; neither the passed user nor the unit
 * parameter is read.
 */
package com.gardarix.yonder.domain.usecase.login

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow

class ObserveAuthStateUseCase : FlowUseCase<Unit, AuthUser>() {
    override fun executeFlow(
        user: AuthUser,
        param: Unit,
    ): Flow<AuthUser> = authRepository.observeUser()
}
