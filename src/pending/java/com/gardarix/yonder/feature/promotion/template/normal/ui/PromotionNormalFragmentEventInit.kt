/*
 * Fills an EventData builder for this fragment by setting the shared event name and attaching a
 * params function that reads the promotion key from navigation arguments.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import com.gardarix.yonder.eventlog.core.EventData

internal class PromotionNormalFragmentEventInit(
    private val fragment: PromotionNormalFragment,
) : (EventData.Builder) -> Unit {

    override fun invoke(builder: EventData.Builder) {
        builder.setName(PromotionNormalFragmentEventName)
        builder.setParams(PromotionNormalFragmentPromotionIdParams(fragment))
    }
}
