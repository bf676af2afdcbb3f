/*
 * Adapts a HomeTorreTia entry to BenefitState for a home component, with componentType as the
 * label and all other properties read from homeTorreTia on each access.
 */
package app.home.uistate

import app.home.model.HomeTorreTia
import app.model.Thumbnail
import com.gardarix.yonder.feature.common.uistate.BenefitState
import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.common.uistate.StateBadge

/**
 * Every BenefitState property is taken from homeTorreTia or componentType, so equality
 * depends on those two alone.
 */
data class HomeTorreTiaUiState(
    val homeTorreTia: HomeTorreTia,
    val componentType: String
): BenefitState {
    /**
     * State and promotion badges are rebuilt from the entry's name lists through fromNames every
     * time they are read.
     */
    override val stateBadge: StateBadge
        get() = StateBadge.fromNames(homeTorreTia.stateBadgeList)

    override val promotionBadge: PromotionBadge
        get() = PromotionBadge.fromNames(homeTorreTia.promotionBadgeList)

    override val label: String
        get() = componentType

    /**
     * category maps to the entry's thumbnail, and subtitle maps to its genre name.
     */
    override val category: Thumbnail
        get() = homeTorreTia.thumbnail

    override val titleName: String
        get() = homeTorreTia.titleName

    override val titleId: Long
        get() = homeTorreTia.titleId

    override val genreId: Long
        get() = homeTorreTia.genreId

    override val subtitle: String
        get() = homeTorreTia.genreName
}
