/*
 * Sets up an event logger: EventBuilderLambda becomes the builder's eventInit and
 * EventReceiversLambda supplies the destinations; PromotionResultAction passes it to logEvent.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder

internal class EventLoggerLambda(
    private val fragment: PromotionNormalFragment,
) : (EventLoggerBuilder) -> Unit {

    override fun invoke(builder: EventLoggerBuilder) {
        builder.eventInit = EventBuilderLambda(fragment)
        builder.addReceivers(EventReceiversLambda)
    }
}
