package com.gardarix.yonder.feature.login.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.model.AuthUser
import auth.model.SnsAuthRegistration
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.domain.model.getError
import com.gardarix.yonder.domain.model.hasData
import com.gardarix.yonder.domain.usecase.login.EmailLoginUseCase
import com.gardarix.yonder.domain.usecase.login.RegisterAuthTokenUseCase
import com.gardarix.yonder.domain.usecase.login.UpdateUserProfileUseCase
import com.gardarix.yonder.domain.usecase.setting.GetNotificationPreferenceUseCase
import com.gardarix.yonder.domain.usecase.terms.AgreeTermsOfUseUseCase
import com.gardarix.yonder.feature.login.uistate.LoginUiState
import com.gardarix.yonder.feature.login.uistate.UserState
import com.gardarix.yonder.feature.login.uistate.toUserState
import com.gardarix.yonder.feature.login.uistate.toSignUpUserModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import usecases.DelegatingUseCase

/**
 * 사용자 로그인 및 관련 인증 과정을 처리하는 기능을 담당하는 ViewModel
 *
 */
@HiltViewModel
internal class LoginViewModel
    @Inject
    constructor(
        private val registrationUseCase: RegisterAuthTokenUseCase,
        private val emailLoginUseCase: EmailLoginUseCase,
        private val termsAgreementUseCase: AgreeTermsOfUseUseCase,
        private val updateUserProfileUseCase: UpdateUserProfileUseCase,
        sessionUseCase: DelegatingUseCase,
        private val savedStateHandle: SavedStateHandle,
        notificationPreferenceUseCase: GetNotificationPreferenceUseCase,
    ) : ViewModel() {
        // 현재 로그인 관련 UI 상태를 외부에 제공하기 위한 StateFlow
        private val uiState = MutableStateFlow<LoginUiState>(LoginUiState.Idle)
        internal val stateFlow: StateFlow<LoginUiState> = uiState

        // Validity of the email form's two fields, bound to the login button; null until checked.
        private val emailValid = MutableStateFlow<Boolean?>(null)
        internal val emailInputValid: StateFlow<Boolean?> = emailValid
        private val passwordValid = MutableStateFlow<Boolean?>(null)
        internal val passwordInputValid: StateFlow<Boolean?> = passwordValid

        internal fun setEmailInputValid(valid: Boolean) {
            emailValid.value = valid
        }

        internal fun setPasswordInputValid(valid: Boolean) {
            passwordValid.value = valid
        }

        // Only successful session results pass; results without data are dropped rather than
        // emitted as null.
        internal val sessionFlow =
            sessionUseCase
                .createFlow(Unit)
                .map { it.getDataOrNull() }
                .filterNotNull()

        // Results without data are dropped in the same way, so collectors see only values that
        // loaded.
        internal val termsResultFlow =
            notificationPreferenceUseCase
                .createFlow(Unit)
                .map { it.getDataOrNull() }
                .filterNotNull()

        init {
            viewModelScope.launch {
                // Restores the last state written by emitLoginUiState, so a process restart
                // resumes at the same login step; with no saved value it falls back to Idle.
                uiState.value = savedStateHandle["LOGIN_STATE"] ?: LoginUiState.Idle
            }
        }

        /**
         * 백엔드 로그인 결과를 처리하는 함수
         *
         * 성공 시:
         *  - 약관 동의가 필요하면 [LoginUiState.TermsAgreementRequired] 로 변경합니다.
         *  - 모든 정보가 충족되면 [LoginUiState.LoggedIn] 상태로 변경하고 로컬 캐싱합니다.
         * 실패 시:
         *  - [LoginUiState.Error] 상태로 전환합니다.
         *
         * @param result [DataResult] 형태의 [AuthUser] 로그인 결과
         */
        private suspend fun handleLoginResult(result: DataResult<AuthUser.RegisteredUser>) {
            val state =
                when {
                    // Checked before the plain hasData case so that a user with no termsAgreedAt
                    // is never reported as LoggedIn; swapping the two branches would skip the
                    // terms screen.
                    result.hasData() && result.getDataOrThrow().termsAgreedAt == null ->
                        LoginUiState.TermsAgreementRequired(
                            result.getDataOrThrow().toUserState(),
                        )

                    // Reached only when termsAgreedAt is set, meaning the terms were already
                    // agreed.
                    result.hasData() -> LoginUiState.LoggedIn(result.getDataOrThrow().toUserState())

                    else -> LoginUiState.Error(result.getError())
                }

            emitLoginUiState(state)
        }

        /**
         * 로그인 UI 상태를 수동으로 변경하고 저장합니다.
         */
        private suspend fun emitLoginUiState(state: LoginUiState) {
            uiState.value = state
            // Every state change is also written to SavedStateHandle under the same key read in
            // init; setting uiState directly elsewhere would leave a stale value to be restored
            // later.
            savedStateHandle["LOGIN_STATE"] = state
        }

        /**
         * 로그인 상태를 초기화하는 함수
         */
        internal fun clearLoginState() {
            viewModelScope.launch {
                emitLoginUiState(LoginUiState.Idle)
            }
        }

        /**
         * 이메일과 비밀번호를 이용한 로그인 처리 함수
         *
         * @param id 사용자 이메일 또는 ID
         * @param password 사용자 비밀번호
         */
        internal fun emailLogin(
            id: String,
            password: String,
        ) {
            viewModelScope.launch {
                // InProgress is emitted and saved before the request, so a restart mid-request
                // restores InProgress rather than Idle.
                emitLoginUiState(LoginUiState.InProgress)
                val result = emailLoginUseCase(EmailLoginUseCase.Param(id, password))
                handleLoginResult(result)
            }
        }

        /**
         * 인증토큰을 백엔드로 전달하여 회원 여부를 확인하는 함수
         *
         * @param registration 인증 플랫폼(sns 플랫폼 유형과 인증 토큰 정보)
         */
        fun registerAuthToken(registration: SnsAuthRegistration) {
            viewModelScope.launch {
                emitLoginUiState(LoginUiState.InProgress)
                val result = registrationUseCase(registration)
                handleLoginResult(result)
            }
        }

        /**
         * 사용자가 약관에 동의한 경우 호출되어, 서버에 동의 내역을 전송하고
         * 회원 가입 완료 처리를 진행하는 함수
         */
        internal fun submitTermsAgreement() {
            viewModelScope.launch {
                try {
                    // Terms can only be submitted from TermsAgreementRequired; any other current
                    // state throws here and ends in TermsAgreementError with a null user.
                    val user = (uiState.value as? LoginUiState.TermsAgreementRequired)?.user ?: throw IllegalStateException()

                    // A failed require throws IllegalArgumentException, which the catch below also
                    // turns into TermsAgreementError with a null user.
                    require(user is UserState.SignUpUser) { "User is not SignUp User" }

                    val result = termsAgreementUseCase(toSignUpUserModel(user))

                    val state =
                        when {
                            // 약관 동의 완료 → 로그인 완료 상태
                            result.hasData() -> {
                                // UserName 즉시 업데이트
                                val userName = (user as? UserState.SignUpUser.SnsUser)?.snsNickname
                                // The profile update runs in its own coroutine and its result is
                                // ignored, so LoggedIn is emitted without waiting for it and a
                                // failed update does not change the login state.
                                userName?.let {
                                    viewModelScope.launch {
                                        updateUserProfileUseCase(it)
                                    }
                                }

                                LoginUiState.LoggedIn(user)
                            }

                            // 서버 오류 → 오류 상태 + 유저 정보 제공
                            else ->
                                LoginUiState.TermsAgreementError(
                                    result.getError(),
                                    user,
                                )
                        }

                    emitLoginUiState(state)
                } catch (e: Exception) {
                    // A null user here means the caller has no user to retry with, unlike the
                    // server error branch, which keeps the user.
                    emitLoginUiState(LoginUiState.TermsAgreementError(e, null))
                }
            }
        }

        /**
         * 사용자가 약관을 동의하지 않은 경우 호출되어 로그인 진행 중 상태인 유저를 포기하고, 로그인 창으로 돌아가는 함수
         */
        internal fun cancelTermsAgreement() {
            viewModelScope.launch {
                // Does nothing unless the current state is TermsAgreementRequired, so repeated
                // cancels or a cancel after login leave the state unchanged.
                uiState.value
                    .let { it as? LoginUiState.TermsAgreementRequired }
                    ?.let { emitLoginUiState(LoginUiState.TermsAgreementCanceled(it.user)) }
            }
        }

        // The terms dialog links its description to the pages of the app configuration.
        internal val termsAgreementDescription = sessionFlow

        // Closing the terms dialog gives up the login in progress.
        internal fun closeLogin() = cancelTermsAgreement()
    }
