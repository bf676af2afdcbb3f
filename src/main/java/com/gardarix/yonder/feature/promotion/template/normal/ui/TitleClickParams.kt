/*
 * Builds the title click event's parameter map from the fragment's promotion key and type and from
 * the clicked title's id and name. It reads these values each time it is invoked.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import com.gardarix.yonder.feature.promotion.template.normal.model.TitleUiState

internal class TitleClickParams(
    private val fragment: PromotionNormalFragment,
    private val titleUiState: TitleUiState,
) : () -> Map<String, Any> {
    override fun invoke(): Map<String, Any> {
        return mapOf(
            "promotion_id" to fragment.navArgs.promotionKey,
            "promotion_name" to fragment.promotionType.type,
            "title_id" to titleUiState.id,
            "title_name" to titleUiState.name,
        )
    }
}
