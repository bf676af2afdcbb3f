/*
 * Adds a banner URL and a background color string to one CoinTier.
 */
package app.eldelin

data class SpecialCoinTier(
    val bannerUrl: String,
    val backgroundColor: String,
    val coin: CoinTier
)
