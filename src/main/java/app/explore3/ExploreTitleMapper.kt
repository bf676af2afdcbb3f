/*
 * Wraps a Title into an ExploreTitleUiState, copying its genres, turning its badge name lists into
 * badge values and attaching the caller's optional rank.
 */
package app.explore3

import app.model.Title
import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.common.uistate.StateBadge

fun Title.toExploreTitleUiState(rank: Int?): ExploreTitleUiState = ExploreTitleUiState(
    title = this,
    subGenres = subGenres,
    mainGenre = mainGenre,
    stateBadge = StateBadge.fromNames(stateBadges),
    promotionBadge = PromotionBadge.fromNames(promotionBadges),
    rank = rank,
)
