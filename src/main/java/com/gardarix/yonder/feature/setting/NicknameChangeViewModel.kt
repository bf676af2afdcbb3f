/*
 * Drives a nickname-editing screen through two state flows, one for the nickname field's status
 * and one for the submit button, and updates both on text edits, focus changes, validation and
 * submission. Each public method launches a coroutine in viewModelScope, so the flows change
 * asynchronously. A successful change stores the new name in the SavedStateHandle. resolveNickname
 * reads it back before falling back to the constructor value, so later edit checks compare against
 * the latest saved name. The four nickname exception types become ServerError with their message,
 * and any other error becomes a failure state.
 */
package com.gardarix.yonder.feature.setting

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.exception.auth.NicknameBannedException
import com.gardarix.yonder.domain.exception.auth.NicknameDuplicateException
import com.gardarix.yonder.domain.exception.auth.NicknameEmptyException
import com.gardarix.yonder.domain.exception.auth.NicknameLengthOverException
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getErrorOrNull
import com.gardarix.yonder.domain.usecase.login.ChangeNicknameUseCase
import com.gardarix.yonder.domain.usecase.login.ValidateNicknameUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.model.Nickname
import ui.state.ButtonState
import ui.state.NicknameState

class NicknameChangeViewModel(
    private val initialNickname: String,
    private val savedStateHandle: SavedStateHandle,
    private val changeNicknameUseCase: ChangeNicknameUseCase,
    private val validateNicknameUseCase: ValidateNicknameUseCase,
) : ViewModel() {
    /**
     * Lets the caller supply the initial nickname and the SavedStateHandle when the view model is
     * created.
     */
    interface NicknameChangeViewModelFactory {
        fun create(initialNickname: String, savedStateHandle: SavedStateHandle): NicknameChangeViewModel
    }

    /**
     * resolveNickname runs during construction. It only reads constructor properties, so after a
     * restore the field starts with the saved nickname rather than the initial one.
     */
    private val nicknameState: MutableStateFlow<NicknameState> = MutableStateFlow(NicknameState.Init(resolveNickname()))
    val nicknameStateFlow: StateFlow<NicknameState> = nicknameState.asStateFlow()
    /**
     * The button starts disabled, matching onEditText's rule for unchanged text.
     */
    private val buttonState: MutableStateFlow<ButtonState> = MutableStateFlow(ButtonState.Enabled(false))
    val buttonStateFlow: StateFlow<ButtonState> = buttonState.asStateFlow()

    fun changeNickname(nickname: String) {
        viewModelScope.launch {
            // Set before the suspending use case call, so the button shows the submit state while
            // the change runs.
            buttonState.value = ButtonState.Submit(isLabelSame = false)
            val result = changeNicknameUseCase(Nickname(nickname))
            when {
                result is DataResult.Success -> {
                    // Once stored, resolveNickname returns this value, so typing the new name
                    // again counts as unchanged and leaves the button disabled.
                    savedStateHandle[SAVED_STATE_NICKNAME] = result.data
                    nicknameState.value = NicknameState.NicknameResult.Success(result.data)
                    buttonState.value = ButtonState.Submit(isLabelSame = false)
                }

                result is DataResult.Error -> {
                    val exception = result.getErrorOrNull()
                    when (exception) {
                        // Nickname errors carry a message that is shown to the user
                        is NicknameEmptyException, is NicknameDuplicateException, is NicknameBannedException, is NicknameLengthOverException -> {
                            nicknameState.value = NicknameState.ServerError(exception?.message.orEmpty())
                            buttonState.value = ButtonState.Submit(isLabelSame = false)
                        }

                        else -> {
                            // Only this branch sets isLabelSame to true after a submit.
                            nicknameState.value = NicknameState.NicknameResult.Failure(result.throwable)
                            buttonState.value = ButtonState.Submit(isLabelSame = true)
                        }
                    }
                }
            }
        }
    }

    fun validateNickname(nickname: String) {
        viewModelScope.launch {
            // Checked locally before any use case call. A 21-character name yields NicknameTooLong
            // at once, while a 20-character name goes on to validation.
            if (nickname.length > 20) {
                nicknameState.value = NicknameState.NicknameTooLong
                buttonState.value = ButtonState.Enabled(false)
                return@launch
            }
            // Disabled while validation is pending, so a stale enabled state can't be submitted.
            buttonState.value = ButtonState.Enabled(false)
            val result = validateNicknameUseCase(Nickname(nickname))
            when {
                result is DataResult.Success -> {
                    // Error.Empty marks a passed validation. onFocusText checks for it and then
                    // leaves this Submit button state unchanged.
                    nicknameState.value = NicknameState.Error.Empty
                    buttonState.value = ButtonState.Submit(isLabelSame = true)
                }

                result is DataResult.Error -> {
                    val exception = result.getErrorOrNull()
                    when (exception) {
                        is NicknameEmptyException, is NicknameDuplicateException, is NicknameBannedException, is NicknameLengthOverException -> {
                            nicknameState.value = NicknameState.ServerError(exception?.message.orEmpty())
                            buttonState.value = ButtonState.Enabled(false)
                        }

                        else -> {
                            nicknameState.value = NicknameState.Error.ExceptionError(result.throwable)
                            // An unexpected error leaves the button enabled, whereas the
                            // nickname-specific errors disable it.
                            buttonState.value = ButtonState.Enabled(true)
                        }
                    }
                }
            }
        }
    }

    fun onEditText(editedNickname: String) {
        viewModelScope.launch {
            // Any edit clears the previous result. With saved name "alpha", "alpha" or "  "
            // disables the button and "beta" enables it.
            nicknameState.value = NicknameState.Idle
            // The button is enabled only for non-blank text that differs from the last saved
            // nickname. Before any save, resolveNickname returns the initial nickname.
            buttonState.value =
                ButtonState.Enabled(editedNickname.isNotBlank() && editedNickname != resolveNickname())
        }
    }

    fun onFocusText(editedNickname: String) {
        viewModelScope.launch {
            // Skips the update after a passed validation or a failed change, so a focus event
            // can't overwrite those button states.
            if (nicknameStateFlow.value != NicknameState.Error.Empty && nicknameStateFlow.value !is NicknameState.NicknameResult.Failure) {
                buttonState.value =
                    ButtonState.Enabled(editedNickname.isNotBlank() && editedNickname != resolveNickname())
            }
        }
    }

    /**
     * Prefers the nickname saved by a successful change and otherwise falls back to
     * initialNickname.
     */
    fun resolveNickname(): String = savedStateHandle[SAVED_STATE_NICKNAME] ?: initialNickname

    companion object {
        private const val SAVED_STATE_NICKNAME = "SAVED_STATE_NICKNAME"
    }
}
