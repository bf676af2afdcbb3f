/*
 * Exposes app-start state and a mapped data stream to the main screen, and records permission
 * prompts through use cases. Both streams start from use case flows created with Unit, and
 * isReadPhoneStatePermissionRequested is derived from dataFlow. The write methods launch their use
 * cases in coroutines and return nothing to the caller.
 */
package com.gardarix.yonder.feature.main.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.main.EldeLinUseCase
import com.gardarix.yonder.domain.model.mapDataOrNull
import com.gardarix.yonder.domain.usecase.main.GetAppStartStateUseCase
import com.gardarix.yonder.domain.usecase.permission.AddNotificationPermissionRequestCountUseCase
import com.gardarix.yonder.domain.usecase.permission.SetPermissionRequiredNotifiedUseCase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class MainViewModel(
    eldeLinUseCase: EldeLinUseCase,
    private val permissionRequiredNotifiedUseCase: SetPermissionRequiredNotifiedUseCase,
    private val notificationPermissionRequestCountUseCase: AddNotificationPermissionRequestCountUseCase,
    getAppStartStateUseCase: GetAppStartStateUseCase,
) : ViewModel() {

    /**
     * No shareIn is applied, so every collector, including isReadPhoneStatePermissionRequested,
     * collects the created flow separately.
     */
    val dataFlow = eldeLinUseCase
        .createFlow(Unit)
        .mapDataOrNull()

    /**
     * Lazily starts on the first subscriber and runs until viewModelScope is cancelled, and a
     * replay of 1 hands late collectors the latest state.
     */
    val stateFlow =
        getAppStartStateUseCase
            .createFlow(Unit)
            .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    /** Whether the phone state permission prompt was already shown; the activity reads it once. */
    val isReadPhoneStatePermissionRequested = dataFlow.map { it as? Boolean }

    /**
     * Delegates to setPermissionRequiredNotified, so the write runs in GlobalScope.
     */
    fun onReadPhoneStatePermissionRequested() = setPermissionRequiredNotified()

    fun addNotificationPermissionRequestCount() {
        // Tied to viewModelScope, so this call is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch {
            notificationPermissionRequestCountUseCase(Unit)
        }
    }

    fun setPermissionRequiredNotified() {
        // GlobalScope is not cancelled when the ViewModel is cleared, so this write can outlive
        // the screen.
        GlobalScope.launch {
            permissionRequiredNotifiedUseCase(Unit)
        }
    }
}
