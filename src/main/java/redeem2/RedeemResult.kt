package redeem2

/**
 * Every result carries the code it refers to. Invalid adds the message to show.
 */
sealed class RedeemResult(
    open val redeemCode: String,
) {
    data class Valid(
        override val redeemCode: String = "",
    ) : RedeemResult(redeemCode)

    data class Invalid(
        override val redeemCode: String,
        val message: String,
    ) : RedeemResult(redeemCode)
}
