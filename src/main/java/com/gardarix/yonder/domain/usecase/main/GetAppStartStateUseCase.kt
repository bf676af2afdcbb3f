/*
 * Builds one AppStartState from the suspend flag and the deep-link hint. A cold flow emits it
 * once, so nothing is read until the flow is collected.
 */
package com.gardarix.yonder.domain.usecase.main

import app.contract.SuspendFlagProvider
import app.state.AppStartState
import auth.model.AuthUser
import com.gardarix.yonder.domain.core.FlowUseCase
import com.gardarix.yonder.app.contract.conversion.DeepLinkHintRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetAppStartStateUseCase(
    private val isFirstRunningRepository: SuspendFlagProvider,
    private val deepLinkRepository: DeepLinkHintRepository,
) : FlowUseCase<Unit, AppStartState>() {

    override fun executeFlow(user: AuthUser, parameters: Unit): Flow<AppStartState> = flow {
        val startState = AppStartState(
            // The deep-link hint is only read when the flag is set.
            deepLink = isFirstRunningRepository.awaitFlag().takeIf { it }?.let {
                deepLinkRepository.awaitDeepLink()
            },
            isNotificationPermissionCheckNeeded = isFirstRunningRepository.awaitFlag(),
        )
        emit(startState)
    }
}
