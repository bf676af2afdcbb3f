/*
 * Holds a DataResult of explore title UI states, exposed to Java as a field.
 */
package app.explore3

import com.gardarix.yonder.domain.model.DataResult

data class RankingTitleUiState(
    @JvmField val rankingTitle: DataResult<List<ExploreTitleUiState>>,
)
