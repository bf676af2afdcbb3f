/*
 * Builds the event parameters when invoked, reading the fragment's navArgs promotion key and its
 * promotionType's type at that moment.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import com.gardarix.yonder.feature.promotion.template.normal.model.PromotionType

internal class EventParamsLambda(
    private val fragment: PromotionNormalFragment,
) : () -> Map<String, Any> {

    override fun invoke(): Map<String, Any> {
        return mapOf(
            "promotion_id" to fragment.navArgs.promotionKey,
            "promotion_name" to fragment.promotionType.type
        )
    }
}
