/*
 * Configures an event logger: SubscriptionTitleEventBuilder initialises the event, and the
 * provider's fixed receiver group receives it.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder

class SubscriptionTitleEventLogger(
    private val activity: NovelViewerActivity,
) : (EventLoggerBuilder) -> Unit {
    override fun invoke(logEvent: EventLoggerBuilder) {
        logEvent.setEventInit(SubscriptionTitleEventBuilder(activity))
        logEvent.addReceivers(BrazeAttributeReceiversProvider)
    }
}
