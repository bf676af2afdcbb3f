/*
 * Sealed set of the section kinds that promotion data is built from, so a when over
 * PromotionSection can cover every case. EmptySection is a stateless singleton. The other five
 * kinds are data classes that carry a banner, mission progress, terms, a notice or a title
 * collection. Each of them compares by value.
 */
package app.viewer.benefit

import app.model.FontColorReplaceData
import app.model.Image
import app.model.Title
import com.gardarix.yonder.domain.model.promotion.MissionStatus
import com.gardarix.yonder.domain.model.promotion.TitleCollectionType

sealed class PromotionSection {
    object EmptySection : PromotionSection()

    /**
     * action is nullable, so a banner may have no action at all.
     */
    data class Banner(
        val image: Image,
        val backgroundColor: String,
        val action: PromotionAction?,
    ) : PromotionSection()

    /**
     * currentCount may be null while goalCount is always set, so progress code must handle a
     * missing current count.
     */
    data class MissionInfo(
        val currentCount: Int?,
        val goalCount: Int,
        val missionStatus: MissionStatus,
        val rewardCoin: Int,
        val styledText: FontColorReplaceData,
    ) : PromotionSection()

    data class Terms(
        val header: String,
        val styledDescription: List<FontColorReplaceData>,
    ) : PromotionSection()

    data class Notice(
        val backgroundColor: String,
        val styledDescription: List<FontColorReplaceData>,
    ) : PromotionSection()

    data class TitleCollection(
        val header: String?,
        val items: List<Title>,
        val titleCollectionType: TitleCollectionType,
    ) : PromotionSection()
}
