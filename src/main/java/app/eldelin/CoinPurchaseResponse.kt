/*
 * Wraps one billingReserveSeq string as the response to a coin purchase.
 */
package app.eldelin

data class CoinPurchaseResponse(
    val billingReserveSeq: String
)
