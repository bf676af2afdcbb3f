/*
 * Passes each EventLog to SendMessageLogUseCase on a background coroutine, so the caller returns
 * without waiting for the send to finish.
 */
package com.gardarix.yonder.feature.notification.viewmodel

import androidx.lifecycle.ViewModel
import com.gardarix.yonder.domain.usecase.message.SendMessageLogUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import eventlog.EventLog

class NotificationLaunchViewModel(
    private val eventLogUseCase: SendMessageLogUseCase,
) : ViewModel() {
    fun sendLog(eventLog: EventLog) {
        // Each call builds its own scope instead of using viewModelScope, so the send is not
        // cancelled when this ViewModel is cleared.
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            eventLogUseCase(eventLog)
        }
    }
}
