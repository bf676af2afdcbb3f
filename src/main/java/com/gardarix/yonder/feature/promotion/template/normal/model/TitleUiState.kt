package com.gardarix.yonder.feature.promotion.template.normal.model

import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.common.uistate.StateBadge
import app.model.Genre
import app.model.Thumbnail

/**
 * UI State for individual title items.
 *
 * Represents a single title with all its metadata and interactive functionality.
 * Used within [com.gardarix.yonder.feature.promotion.template.normal.model.PromotionComponentUiState.TitleCollection] to display individual titles.
 *
 * @param id Unique identifier for the title.
 * @param name Display name of the title.
 * @param thumbnail Thumbnail image for the title.
 * @param stateBadge Badge indicating the state of the title.
 * @param promotionBadge Badge indicating promotion status.
 * @param synopsis Optional brief description of the title.
 * @param subGenres List of sub-genres associated with the title.
 * @property clickListener Callback to handle title click events.
 */
data class TitleUiState(
    val id: Long,
    val name: String,
    val thumbnail: Thumbnail,
    val stateBadge: StateBadge,
    val promotionBadge: PromotionBadge,
    val synopsis: String?,
    val subGenres: List<Genre>
) {
    /**
     * Kept out of the constructor, so equality and hashCode depend only on the title data, and
     * copy() yields the no-op default rather than the assigned callback.
     */
    var clickListener: () -> Unit = {}
}
