/*
 * Wraps a single recommended title, which may be null.
 */
package app.titledetail

data class RecommendedTitleInfo(
    val recommendedTitle: RecommendedTitle?,
)
