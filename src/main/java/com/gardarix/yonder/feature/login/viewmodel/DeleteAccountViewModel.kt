/*
 * Exposes the delete-account screen state by joining the signed-in registered user with the
 * outcome of a delete request, and separately streams the app configuration. deleteAccount writes
 * Deleted or Error into mutableUiState, and combine turns each change into a fresh
 * DeleteAccountUiState. Because mutableUiState starts as null, uiState emits as soon as the first
 * registered user arrives, with a null state until a delete finishes.
 */
package com.gardarix.yonder.feature.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.filterIsSuccess
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.domain.usecase.deleteaccount.DeleteAccountUseCase
import com.gardarix.yonder.domain.usecase.login.ObserveAuthStateUseCase
import auth.model.AuthUser.RegisteredUser
import app.model.AppConfiguration
import ig.DeleteAccountState
import ig.DeleteAccountUiState
import usecases.DelegatingUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DeleteAccountViewModel(
    appConfigurationUseCase: DelegatingUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    observeAuthStateUseCase: ObserveAuthStateUseCase,
) : ViewModel() {
    /**
     * Each configuration result is reduced to its data and cast to AppConfiguration?, so
     * collectors see only the configuration and not the DataResult wrapper.
     */
    val deleteResultFlow: Flow<AppConfiguration?> = appConfigurationUseCase.createFlow(Unit).map { it.getDataOrNull() as AppConfiguration? }

    private val mutableUiState = MutableStateFlow<DeleteAccountState?>(null)

    /**
     * Auth emissions that are not successes or not a RegisteredUser are dropped before combine, so
     * sign-out or anonymous states produce no new UI state.
     */
    val uiState = combine(
        observeAuthStateUseCase.createFlow(Unit)
            .filterIsSuccess()
            .map { it.getDataOrThrow() }
            .filterIsInstance<RegisteredUser>(),
        mutableUiState,
    ) { authUser, deleteAccountState ->
        DeleteAccountUiState(
            authUser = authUser,
            state = deleteAccountState,
        )
    }

    fun deleteAccount() {
        viewModelScope.launch {
            // Results other than Success or Error leave the state untouched; each call launches a
            // new coroutine, so repeated calls run the use case again.
            when (val result = deleteAccountUseCase(Unit)) {
                is DataResult.Success -> mutableUiState.value = DeleteAccountState.Deleted
                is DataResult.Error -> mutableUiState.value = DeleteAccountState.Error(result.throwable)
                else -> {}
            }
        }
    }
}
