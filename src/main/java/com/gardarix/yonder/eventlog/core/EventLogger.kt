/*
 * Sends one prebuilt event to the receivers for its destinations, through track in log and through
 * send in dismiss.
 */
package com.gardarix.yonder.eventlog.core

import android.content.Context

class EventLogger internal constructor(
    val eventReceivers: List<EventDestination>,
    val eventData: EventData,
    val key: String?,
) {
    /**
     * Each destination is used as a key into the registry's repository map, which is resolved from
     * the application context; destinations with no entry or no receiver are dropped, so an empty
     * result sends nothing.
     */
    private fun resolveReceivers(context: Context): List<EventLogObserver> {
        return eventReceivers.mapNotNull {
            a.b.J(context.applicationContext, xb.d_2::class.java)
                .eventLogInterceptorRegistry()
                .repositoryMap[it]
                ?.receiver
        }
    }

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
