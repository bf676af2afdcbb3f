/*
 * Redeem request states: idle, loading, or failed with the thrown error.
 */
package redeem2

sealed class RedeemState {
    object Idle : RedeemState()

    data class Error(
        val throwable: Throwable,
    ) : RedeemState()

    object Loading : RedeemState()
}
