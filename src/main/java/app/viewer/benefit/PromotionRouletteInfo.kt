/*
 * Bundles a roulette promotion's key, header, roulette state and optional notices.
 */
package app.viewer.benefit

data class PromotionRouletteInfo(
    val promotionKey: String,
    val header: String,
    val roulette: PromotionRoulette,
    val notices: PromotionNotices?,
)
