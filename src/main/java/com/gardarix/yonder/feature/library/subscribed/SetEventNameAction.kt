/*
 * Event init step that names the event by passing EditEventNameProvider itself rather than its
 * string.
 */
package com.gardarix.yonder.feature.library.subscribed

import com.gardarix.yonder.eventlog.core.EventData

internal object SetEventNameAction : (EventData.Builder) -> Unit {

    override fun invoke(eventDataBuilder: EventData.Builder) {
        eventDataBuilder.setName(EditEventNameProvider)
    }
}
