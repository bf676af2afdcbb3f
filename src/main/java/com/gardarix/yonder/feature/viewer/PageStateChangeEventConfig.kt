package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder

/**
 * Builder setup for page state events, sharing the fixed receiver set
 * PageStateEventReceivers while the event name varies per call.
 */
internal class PageStateChangeEventConfig(
    private val eventName: String,
    private val activity: NovelViewerActivity
) : (EventLoggerBuilder) -> Unit {

    override fun invoke(builder: EventLoggerBuilder) {
        builder.setEventInit(PageStateChangeEventInit(eventName, activity))
        builder.addReceivers(PageStateEventReceivers)
    }
}
