/*
 * Configures a logger builder: the event comes from onResumeEventInit and its receiver list from
 * onResumeReceivers.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import com.gardarix.yonder.eventlog.core.EventData
import com.gardarix.yonder.eventlog.core.EventLoggerBuilder

internal val onResumeScreenView: EventLoggerBuilder.() -> Unit = {
    event(
        event = EventData.Builder::onResumeEventInit,
    )
    addReceivers(
        receiver = onResumeReceivers,
    )
}
