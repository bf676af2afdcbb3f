/*
 * Tells a logout's outcome: done, or failed with the thrown cause.
 */
package account

/**
 * Result of a logout request.
 */
sealed interface LogoutState {
    object LoggedOut : LogoutState

    data class LogoutFailed(val exception: Throwable) : LogoutState
}
