/*
 * Configures the edit-click analytics event: its init step sets the event name, and its receivers
 * come from a shared destination group.
 */
package com.gardarix.yonder.feature.library.subscribed

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder

internal object EditClickEventConfig : (EventLoggerBuilder) -> Unit {

    override fun invoke(eventLoggerBuilder: EventLoggerBuilder) {
        eventLoggerBuilder.setEventInit(SetEventNameAction)
        eventLoggerBuilder.addReceivers(ReceiversProvider)
    }
}
