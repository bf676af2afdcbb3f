/*
 * Result of checking a redeem code: valid, with the code defaulting to empty, or invalid with a
 * message.
 */
package redeem2

sealed class RedeemResult(
    open val redeemCode: String,
) {
    data class RedeemValid(
        override val redeemCode: String = "",
    ) : RedeemResult(redeemCode)

    data class RedeemInvalid(
        override val redeemCode: String,
        val message: String,
    ) : RedeemResult(redeemCode)
}
