package ig

import auth.model.AuthUser

/**
 * The delete-account screen: the signed-in user and the state of the deletion (null until one was tried).
 */
data class DeleteAccountUiState(
    val authUser: AuthUser.RegisteredUser,
    val state: DeleteAccountState?,
)
