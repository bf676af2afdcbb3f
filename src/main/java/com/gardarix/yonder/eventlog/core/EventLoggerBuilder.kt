/*
 * Collects an event block, an optional key and destinations, and turns them into an EventLogger;
 * the event block runs only inside build, so the setters can be called in any order.
 */
package com.gardarix.yonder.eventlog.core

class EventLoggerBuilder {
    var key: String? = null
    /**
     * Renaming this setter avoids a JVM signature clash with setEventInit, which takes the same
     * function type.
     */
    @set:JvmName("assignEventInit")
    var eventInit: EventData.Builder.() -> Unit = {}
    private val receivers = mutableListOf<EventDestination>()

    @JvmName("setEventInitBlock")
    fun setEventInit(event: EventData.Builder.() -> Unit) {
        eventInit = event
    }

    fun event(event: EventData.Builder.() -> Unit) = setEventInit(event)

    /**
     * Appends rather than replaces, so repeated calls add up and duplicate destinations are kept.
     */
    fun addReceivers(receiver: () -> List<EventDestination>) {
        receivers.addAll(receiver.invoke())
    }

    internal fun build(): EventLogger {
        val eventData = EventData.Builder()
            .apply(eventInit)
            .let { EventData(name = it.name, type = it.type, params = it.params) }

        return EventLogger(
            eventReceivers = receivers,
            eventData = eventData,
            key = key,
        )
    }
}
