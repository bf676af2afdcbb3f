/*
 * Describes a receiver as the observer its events go to plus the registration settings it may
 * have. Those settings are read through config.
 */
package app.eventlog.receiver

import com.gardarix.yonder.eventlog.core.EventLogObserver
import com.gardarix.yonder.eventlog.core.EventLogger2

/** The settings a receiver was registered with, if any. */
typealias EventReceiverConfig = receiver.EventReceiver

/**
 * Nullable because a receiver may have been registered without settings.
 */
typealias LogType = EventReceiverConfig?

/**
 * One destination's receiver: the observer its events go to and the settings it was registered
 * with, both from the receiver model bound at start.
 */
interface EventLogRepository {
    val receiver: EventLogObserver

    val logType: LogType

    fun bindReceiverModel(eventReceiverModel: EventLogger2)

    // Defaults to logType, which has the same nullable type, so an implementation only needs to
    // supply logType.
    val config: EventReceiverConfig?
        get() = logType
}
