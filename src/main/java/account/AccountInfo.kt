package account

import auth.model.AuthUser

/**
 * The signed-in user shown on the logout screen, with the state of a logout request.
 */
data class AccountInfo(
    @JvmField val user: AuthUser.RegisteredUser,
    val logoutState: LogoutState?,
)
