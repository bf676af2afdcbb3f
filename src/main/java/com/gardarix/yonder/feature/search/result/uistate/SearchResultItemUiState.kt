package com.gardarix.yonder.feature.search.result.uistate

import app.model.Thumbnail
import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.common.uistate.StateBadge

/**
 * One row of the search result list; updateCycle is null when the title shows no state badge,
 * highlightText holds the parts of the title that matched the search word.
 */
data class SearchResultItemUiState(
    val titleId: Long,
    val title: String,
    val writer: String?,
    val painter: String?,
    val thumbnail: Thumbnail,
    val updateCycle: StateBadge?,
    val promotionBadge: PromotionBadge,
    val isCompleted: Boolean,
    val highlightText: List<String>,
)
