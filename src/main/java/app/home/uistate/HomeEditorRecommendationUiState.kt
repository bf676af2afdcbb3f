/*
 * Presents an EditorsRecommendation as a BenefitState; label comes from componentType, and the
 * rest is read from manualRecommend on every access.
 */
package app.home.uistate

import app.home.model.EditorsRecommendation
import app.model.Thumbnail
import com.gardarix.yonder.feature.common.uistate.BenefitState
import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.common.uistate.StateBadge

data class HomeEditorRecommendationUiState(
    val manualRecommend: EditorsRecommendation,
    val componentType: String,
): BenefitState {
    /**
     * Both badge getters map the name lists through fromNames each time they are read.
     */
    override val stateBadge: StateBadge
        get() = StateBadge.fromNames(manualRecommend.stateBadgeList)

    override val promotionBadge: PromotionBadge
        get() = PromotionBadge.fromNames(manualRecommend.promotionBadgeList)

    override val label: String
        get() = componentType

    /**
     * category carries the recommendation's thumbnail.
     */
    override val category: Thumbnail
        get() = manualRecommend.thumbnail

    override val titleName: String
        get() = manualRecommend.titleName

    override val titleId: Long
        get() = manualRecommend.titleId

    override val genreId: Long
        get() = manualRecommend.genreId

    /**
     * subtitle shows the genre name, while genreId keeps the numeric id.
     */
    override val subtitle: String
        get() = manualRecommend.genreName
}
