/*
 * Starts a password change through the injected use case and publishes its loading state and
 * outcome as a replayed stream that the UI later clears.
 */
package com.gardarix.yonder.feature.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.usecase.login.EmailChangePasswordUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class EmailChangePasswordViewModel(
    private val useCase: EmailChangePasswordUseCase,
) : ViewModel() {

    /**
     * A replay of one lets late collectors receive the latest value.
     */
    private val mutableResult: MutableSharedFlow<DataResult<Unit>?> =
        MutableSharedFlow(replay = 1)
    val result: SharedFlow<DataResult<Unit>?> = mutableResult

    fun changePassword() {
        viewModelScope.launch {
            mutableResult.emit(DataResult.Loading)
            val response: DataResult<Unit> = useCase(Unit)
            mutableResult.emit(response)
        }
    }

    // Clears the replayed result once it has been consumed.
    fun handleResult() {
        viewModelScope.launch {
            // Null overwrites the replayed result, so new collectors get null instead of it.
            mutableResult.emit(null)
        }
    }
}
