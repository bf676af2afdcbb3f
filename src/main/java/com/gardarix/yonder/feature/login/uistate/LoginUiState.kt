/*
 * Models each state of the login flow as a parcelable sealed type, so the UI can branch on it
 * exhaustively. Idle and InProgress are singletons with no data, while the result states carry the
 * user or error they report.
 */
package com.gardarix.yonder.feature.login.uistate

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface LoginUiState : Parcelable {
    @Parcelize
    object Idle : LoginUiState

    @Parcelize
    object InProgress : LoginUiState

    @Parcelize
    data class LoggedIn(
        val user: UserState
    ) : LoginUiState

    @Parcelize
    data class TermsAgreementRequired(
        val user: UserState.SignUpUser
    ) : LoginUiState

    @Parcelize
    data class Error(
        val throwable: Throwable?
    ) : LoginUiState

    @Parcelize
    data class TermsAgreementCanceled(val signUpUser: UserState.SignUpUser): LoginUiState

    @Parcelize
    data class TermsAgreementError(val throwable: Throwable?, val signUpUser: UserState.SignUpUser?): LoginUiState
}
