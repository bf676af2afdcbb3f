/*
 * Runs an email password reset and publishes its progress as a shared flow of DataResult values.
 */
package com.gardarix.yonder.feature.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.usecase.login.EmailResetPasswordUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class EmailResetPasswordViewModel(
    private val emailResetPasswordUseCase: EmailResetPasswordUseCase,
) : ViewModel() {
    /**
     * replay = 1 lets a collector that subscribes late still receive the latest Loading or final
     * result.
     */
    private val mutableResetState: MutableSharedFlow<DataResult<Unit>> = MutableSharedFlow(replay = 1)
    val resetState: SharedFlow<DataResult<Unit>> = mutableResetState

    fun resetEmailPassword(emailAddress: String) {
        viewModelScope.launch {
            // Loading goes out before the call so the UI can show progress until the use case's
            // result replaces it.
            mutableResetState.emit(DataResult.Loading)
            emailResetPasswordUseCase(emailAddress)
                .also { mutableResetState.emit(it) }
        }
    }
}
