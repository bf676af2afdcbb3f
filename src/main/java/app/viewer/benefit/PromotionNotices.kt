/*
 * Groups notice description lines with one background color string.
 */
package app.viewer.benefit

data class PromotionNotices(
    val descriptions: List<String>,
    val backgroundColor: String,
)
