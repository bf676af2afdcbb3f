/*
 * Presents RankingData as a BenefitState; ranking is kept as a separate constructor value beside
 * the data, and componentType serves as the label.
 */
package app.home.uistate

import app.home.model.RankingData
import app.model.Thumbnail
import com.gardarix.yonder.feature.common.uistate.BenefitState
import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.common.uistate.StateBadge

data class HomeRankingUiState(
    val rankingData: RankingData,
    val ranking: Int,
    val componentType: String
): BenefitState {
    /**
     * Badges come from the data's name lists through fromNames on every read.
     */
    override val stateBadge: StateBadge
        get() = StateBadge.Companion.fromNames(rankingData.stateBadgeList)

    override val promotionBadge: PromotionBadge
        get() = PromotionBadge.fromNames(rankingData.promotionBadgeList)

    override val label: String
        get() = componentType

    override val category: Thumbnail
        get() = rankingData.thumbnail

    override val titleName: String
        get() = rankingData.titleName

    override val titleId: Long
        get() = rankingData.titleId

    override val genreId: Long
        get() = rankingData.genreId

    /**
     * subtitle is the genre name; genreId and titleId come straight from rankingData.
     */
    override val subtitle: String
        get() = rankingData.genreName
}
