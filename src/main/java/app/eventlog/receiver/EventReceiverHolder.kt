/*
 * Exposes a bound EventLogger2 through EventLogRepository; receiver and logType are read from it
 * on each access, not cached.
 */
package app.eventlog.receiver

import com.gardarix.yonder.eventlog.core.EventLogObserver
import com.gardarix.yonder.eventlog.core.EventLogger2

class EventReceiverHolder : EventLogRepository {
    /**
     * Set by bindReceiverModel; reading either property earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventReceiverModel: EventLogger2

    override val receiver: EventLogObserver
        get() {
            return eventReceiverModel.observer.get()
        }
    override val logType: LogType
        get() = eventReceiverModel.receiver

    override fun bindReceiverModel(eventReceiverModel: EventLogger2) {
        this.eventReceiverModel = eventReceiverModel
    }
}
