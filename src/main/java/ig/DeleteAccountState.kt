/*
 * Either the account was deleted, or deletion failed with an optional cause.
 */
package ig

/**
 * Outcome of an account deletion request.
 */
sealed interface DeleteAccountState {
    object Deleted : DeleteAccountState

    data class Error(val throwable: Throwable?) : DeleteAccountState
}
