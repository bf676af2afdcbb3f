package com.gardarix.yonder.eventlog.core

import android.content.Context
import app.eventlog.receiver.EventReceiverEntryPoint
import extensions.KotlinExtensions

class EventLogger internal constructor(
    val eventReceivers: List<EventDestination>,
    val eventData: EventData,
    val key: String?,
) {
    /**
     * Each destination maps to an observer factory; destinations with no registered factory are
     * dropped, and every call creates fresh observer instances.
     */
    private fun resolveReceivers(context: Context): List<EventLogObserver> {
        return eventReceivers.mapNotNull {
            KotlinExtensions.getEntryPoint(context.applicationContext, EventReceiverEntryPoint::class.java)
                .receiverRegistry()
                .observers()[it]
                ?.create()
        }
    }

    /**
     * Delivers the event through each observer's track, unlike dismiss, which uses send.
     */
    internal fun log(context: Context) {
        resolveReceivers(context).forEach { observer ->
            observer.track(eventData)
        }
    }

    internal fun dismiss(context: Context) {
        resolveReceivers(context).forEach { observer ->
            observer.send(eventData)
        }
    }
}
