/*
 * Groups notices, regular coin tiers and an optional special tier, each defaulting to empty or
 * null.
 */
package app.eldelin

data class EldeLinPackage(
    val notice: List<Notice> = emptyList(),
    val coinList: List<CoinTier> = emptyList(),
    val specialCoin: SpecialCoinTier? = null
)
