/*
 * Derives login flags and a display name from an AuthUser, where only a RegisteredUser counts as
 * logged in.
 */
package ui.state

import auth.model.AuthUser

data class AccountUiState(val user: AuthUser) {
    val loggedInUser = user as? AuthUser.RegisteredUser
    val isLoggedIn = user is AuthUser.RegisteredUser
    val isAlternateUser = user is AuthUser.RegisteredUser.EmailUser

    val fallbackName: String? = when (loggedInUser) {
        is AuthUser.RegisteredUser.EmailUser -> loggedInUser.id
        is AuthUser.RegisteredUser.SnsUser -> loggedInUser.snsNickname
        else -> ""
    }

    /**
     * The nickname wins; if it is null, an email user gets its id and an SNS user its SNS
     * nickname, and a guest gets an empty string.
     */
    val displayName = loggedInUser?.nickname ?: fallbackName ?: ""
}
