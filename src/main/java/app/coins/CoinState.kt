/*
 * Either a coin count with its expiration time, or an error message.
 */
package app.coins

sealed class CoinState {
  data class ValidState(
    val coins: Int = 0,
    val expirationDate: Long = 0,
  ) : CoinState()

  data class InvalidState(
    val message: String,
  ) : CoinState()
}
