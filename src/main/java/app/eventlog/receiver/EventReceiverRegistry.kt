/*
 * Collects EventLogger2 entries: addReceiver runs the builder block on a fresh
 * EventLoggerBuilder2, then appends a logger built from the destination and the builder's values.
 */
package app.eventlog.receiver

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.eventlog.core.EventLogger2
import com.gardarix.yonder.eventlog.core.EventLogger2.EventLoggerBuilder2

class EventReceiverRegistry {
    val eventReceivers: ArrayList<EventLogger2> = ArrayList()

    fun addReceiver(
        receiver: EventDestination,
        builder: EventLoggerBuilder2.() -> Unit
    ) {
        val receiverBuilder = EventLoggerBuilder2().apply(builder)
        eventReceivers.add(
            EventLogger2(
                receiver,
                requireNotNull(receiverBuilder.observer),
                receiverBuilder.receiver,
            )
        )
    }
}
