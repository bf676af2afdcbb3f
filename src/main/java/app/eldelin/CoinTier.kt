/*
 * Describes one coin tier with its ticket id, issue and bonus counts, price, currency and display
 * fields.
 */
package app.eldelin

data class CoinTier(
    val coinName: String,
    val coinTicketId: String,
    val issueCount: Int,
    val bonusCount: Int,
    val salePrice: Double,
    val currency: String,
    val thumbnailUrl: String?,
    val units: String,
    val bonusPhrase: String
)
