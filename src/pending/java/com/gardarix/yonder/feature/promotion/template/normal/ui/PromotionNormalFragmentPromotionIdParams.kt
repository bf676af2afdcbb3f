/*
 * Builds the event parameter map on each call by reading the fragment's current navigation
 * arguments and placing their promotionKey under promotion_id.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

internal class PromotionNormalFragmentPromotionIdParams(
    private val fragment: PromotionNormalFragment,
) : () -> Map<String, Any> {

    override fun invoke(): Map<String, Any> {
        val navArgs = fragment.navArgs.value
        return mapOf(
            "promotion_id" to navArgs.promotionKey,
        )
    }
}
