/*
 * Combines the authentication stream with a local logout outcome into account info for the screen,
 * and runs logout on demand. Auth results are narrowed to successful registered users, then joined
 * with the latest logout state, so logout() changes the emitted account info without touching the
 * auth stream.
 */
package com.gardarix.yonder.feature.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.AppConfiguration
import auth.model.AuthUser
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.filterIsSuccess
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.domain.usecase.login.ObserveAuthStateUseCase
import com.gardarix.yonder.domain.usecase.logout.LogoutUseCase
import account.AccountInfo
import account.LogoutState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import usecases.DelegatingUseCase

/**
 * ViewModel that exposes the currently active account and provides a logout action.
 */
class LogoutViewModel(
    observeAuthStateUseCase: ObserveAuthStateUseCase,
    appConfigurationUseCase: DelegatingUseCase,
    private val logoutUseCase: LogoutUseCase,
) : ViewModel() {

    /**
     * Starts as null so combine can emit account info before any logout has run.
     */
    private val logoutState = MutableStateFlow<LogoutState?>(null)

    /**
     * Non-success results and non-registered users are dropped, so nothing emits until a
     * registered user appears.
     */
    val accountUiState: Flow<AccountInfo> = observeAuthStateUseCase
        .createFlow(Unit)
        .filterIsSuccess()
        .map { it.getDataOrThrow() }
        .filterIsInstance<AuthUser.RegisteredUser>()
        .combine(logoutState) { authUser, logoutState ->
            AccountInfo(authUser, logoutState)
        }

    val logoutResults = appConfigurationUseCase.createFlow(Unit).map { it.getDataOrNull() as AppConfiguration? }

    fun logout() {
        viewModelScope.launch {
            when (val result = logoutUseCase(Unit)) {
                is DataResult.Success -> logoutState.emit(LogoutState.LoggedOut)
                is DataResult.Error -> logoutState.emit(LogoutState.LogoutFailed(result.throwable))
                // A loading result leaves the current logout state unchanged.
                DataResult.Loading -> Unit
            }
        }
    }
}
