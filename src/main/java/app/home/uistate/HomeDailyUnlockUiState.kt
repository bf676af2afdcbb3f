/*
 * Presents a DailyUnlock as a BenefitState, with componentType as the label and every other
 * property read from the DailyUnlock on each access.
 */
package app.home.uistate

import app.model.DailyUnlock
import app.model.Thumbnail
import com.gardarix.yonder.feature.common.uistate.BenefitState
import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.common.uistate.StateBadge

data class HomeDailyUnlockUiState(
    val dailyUnlock: DailyUnlock,
    val componentType: String,
): BenefitState {
    override val subtitle: String
        get() = dailyUnlock.genreName

    override val label: String
        get() = componentType

    /**
     * StateBadge.fromNames runs again on every read; nothing is cached.
     */
    override val stateBadge: StateBadge
        get() = StateBadge.Companion.fromNames(dailyUnlock.stateBadgeList)

    override val promotionBadge: PromotionBadge
        get() = PromotionBadge.fromNames(dailyUnlock.promotionBadgeList)

    /**
     * category is filled with the thumbnail, not with a genre value.
     */
    override val category: Thumbnail
        get() = dailyUnlock.thumbnail

    override val titleName: String
        get() = dailyUnlock.titleName

    override val titleId: Long
        get() = dailyUnlock.titleId

    override val genreId: Long
        get() = dailyUnlock.genreId
}
