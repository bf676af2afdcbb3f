/*
 * Presents a HomeSubGenre entry as a BenefitState, reading each property from subGenre on every
 * access except label, which is componentType.
 */
package app.home.uistate

import app.home.model.HomeSubGenre
import app.model.Thumbnail
import com.gardarix.yonder.feature.common.uistate.BenefitState
import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.common.uistate.StateBadge

data class HomeSubGenreUiState(
    val subGenre: HomeSubGenre,
    val componentType: String
): BenefitState {
    /**
     * fromNames runs on each read, so the badges are not cached.
     */
    override val stateBadge: StateBadge
        get() = StateBadge.fromNames(subGenre.stateBadgeList)

    override val promotionBadge: PromotionBadge
        get() = PromotionBadge.fromNames(subGenre.promotionBadgeList)

    override val label: String
        get() = componentType

    /**
     * category is the entry's thumbnail, and subtitle is its genre name.
     */
    override val category: Thumbnail
        get() = subGenre.thumbnail

    override val titleName: String
        get() = subGenre.titleName

    override val titleId: Long
        get() = subGenre.titleId

    override val genreId: Long
        get() = subGenre.genreId

    override val subtitle: String
        get() = subGenre.genreName
}
