/*
 * Fills an EventData.Builder with a name supplied by EventNameLambda and parameters supplied by
 * EventParamsLambda, which reads the given fragment.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import com.gardarix.yonder.eventlog.core.EventData

internal class EventBuilderLambda(
    private val fragment: PromotionNormalFragment,
) : (EventData.Builder) -> Unit {

    override fun invoke(event: EventData.Builder) {
        event.setName(EventNameLambda)
        event.setParams(EventParamsLambda(fragment))
    }
}
