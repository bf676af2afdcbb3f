/*
 * Bundles a title with its genres, its resolved state and promotion badges, and an optional rank,
 * as built by toExploreTitleUiState.
 */
package app.explore3

import app.model.Genre
import app.model.Title
import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.common.uistate.StateBadge

data class ExploreTitleUiState(
    val title: Title,
    val subGenres: List<Genre>,
    val mainGenre: Genre,
    val stateBadge: StateBadge,
    val promotionBadge: PromotionBadge,
    val rank: Int?,
)
