/*
 * Mission promotion data, with its sections grouped as nested lists of PromotionSection.
 */
package app.viewer.benefit

data class PromotionMissionInfo(
    val header: String?,
    val promotionKey: String,
    val sections: List<List<PromotionSection>>,
)
