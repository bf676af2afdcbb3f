/*
 * Runs email sign-up and turns its outcome into one-shot events, next to a separate stream of app
 * configurations. emailSignUp calls the use case in viewModelScope, maps the returned DataResult
 * to a SignUpEvent and emits it on events. resultFlow does not depend on sign-up and only forwards
 * configurations from the delegating use case.
 */
package com.gardarix.yonder.feature.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.exception.auth.AlreadyUsedEmailException
import com.gardarix.yonder.domain.exception.auth.EmailVerifyException
import com.gardarix.yonder.domain.exception.auth.NicknameBannedException
import com.gardarix.yonder.domain.exception.auth.NicknameDuplicateException
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.model.getError
import com.gardarix.yonder.domain.usecase.login.email.EmailSignUpUseCase
import com.gardarix.yonder.domain.usecase.login.email.EmailSignUpUseCase.EmailSignUpParams
import event.SignUpEvent
import app.model.AppConfiguration
import usecases.DelegatingUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class SignUpViewModel(
    private val signUpUseCase: EmailSignUpUseCase,
    delegatingUseCase: DelegatingUseCase,
) : ViewModel() {

    /**
     * Created with no replay, so an event emitted while nothing collects events is not kept for a
     * later collector.
     */
    private val mutableEvents = MutableSharedFlow<SignUpEvent>()
    val events: SharedFlow<SignUpEvent> = mutableEvents

    /**
     * Results without data map to null and filterNotNull drops them, so collectors receive only
     * AppConfiguration values.
     */
    val resultFlow = delegatingUseCase.createFlow(Unit)
        .map { it.getDataOrNull() as AppConfiguration? }
        .filterNotNull()

    fun emailSignUp(emailAddress: String, password: String, nickname: String) {
        viewModelScope.launch {
            // Each call starts its own coroutine, which is cancelled with viewModelScope, so
            // overlapping calls may emit their events in any completion order.
            when (val result = signUpUseCase(EmailSignUpParams(emailAddress, password, nickname))) {
                is DataResult.Success -> mutableEvents.emit(SignUpEvent.Success)
                is DataResult.Error -> when (result.getError()) {
                    is AlreadyUsedEmailException -> mutableEvents.emit(SignUpEvent.AlreadyUsedEmail(result.throwable.message))
                    is EmailVerifyException -> mutableEvents.emit(SignUpEvent.EmailVerifyFailed(result.throwable.message))
                    is NicknameDuplicateException -> mutableEvents.emit(SignUpEvent.NicknameDuplicate(result.throwable.message))
                    is NicknameBannedException -> mutableEvents.emit(SignUpEvent.NicknameBanned(result.throwable.message))
                    else -> mutableEvents.emit(SignUpEvent.Error)
                }
                // Loading emits no event.
                DataResult.Loading -> Unit
            }
        }
    }
}
