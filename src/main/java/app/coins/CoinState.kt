package app.coins

sealed class CoinState {
  /**
   * Both fields default to 0 when omitted.
   */
  data class Valid(
    val coins: Int = 0,
    val expirationDate: Long = 0,
  ) : CoinState()

  data class Invalid(
    val message: String,
  ) : CoinState()
}
