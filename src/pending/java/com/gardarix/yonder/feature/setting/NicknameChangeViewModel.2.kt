package com.gardarix.yonder.feature.setting

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.gardarix.yonder.domain.usecase.login.ChangeNicknameUseCase
import com.gardarix.yonder.domain.usecase.login.ValidateNicknameUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import state.ButtonState
import ui.state.NicknameState

class NicknameChangeViewModel(
    private val initialNickname: String,
    private val savedStateHandle: SavedStateHandle,
    private val changeNicknameUseCase: ChangeNicknameUseCase,
    private val validateNicknameUseCase: ValidateNicknameUseCase,
) : ViewModel() {
    interface NicknameChangeViewModelFactory {
        fun create(initialNickname: String, savedStateHandle: SavedStateHandle): NicknameChangeViewModel
    }

    /**
     * The initial state uses the saved nickname when present, so it survives process recreation.
     */
    private val nicknameState: MutableStateFlow<NicknameState> =
        MutableStateFlow(NicknameState.Init(resolveNickname()))

    val nicknameStateFlow: StateFlow<NicknameState> = nicknameState.asStateFlow()

    /**
     * The button starts disabled until a state change enables it.
     */
    private val buttonState: MutableStateFlow<ButtonState> =
        MutableStateFlow(ButtonState.Status(false))

    val buttonStateFlow: StateFlow<ButtonState> = buttonState.asStateFlow()

    fun resolveNickname(): String {
        // A saved value takes precedence; initialNickname is used only when nothing was saved.
        return savedStateHandle[NICKNAME_KEY] ?: initialNickname
    }

    companion object {
        private const val NICKNAME_KEY = "SAVED_STATE_NICKNAME"
    }
}
