/*
 * Exposes two streams from this view model: filteredEvents carries only the RegisteredUser values
 * from the observed auth state, and exposedEvents carries the result of each logout() call, which
 * runs the logout use case in viewModelScope.
 */
package com.gardarix.yonder.feature.common.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.model.AuthUser
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.filterIsSuccess
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.domain.usecase.login.ObserveAuthStateUseCase
import com.gardarix.yonder.domain.usecase.logout.LogoutUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class InvalidAccountViewModel(
    observeLoginStateUseCase: ObserveAuthStateUseCase,
    private val logoutUseCase: LogoutUseCase,
) : ViewModel() {

    /**
     * Registered users taken from successful auth state results.
     */
    val filteredEvents: Flow<AuthUser.RegisteredUser> = observeLoginStateUseCase.createFlow(Unit)
        .filterIsSuccess()
        .map { it.getDataOrThrow() }
        .filterIsInstance<AuthUser.RegisteredUser>()

    /**
     * With replay = 0 and no buffer, a logout result emitted while nothing collects is dropped, so
     * the screen must be collecting before logout() is called.
     */
    private val events = MutableSharedFlow<DataResult<Unit>>(replay = 0)

    /**
     * Results of logout requests.
     */
    val exposedEvents: Flow<DataResult<Unit>> = events

    fun logout() {
        viewModelScope.launch { events.emit(logoutUseCase(Unit)) }
    }
}
