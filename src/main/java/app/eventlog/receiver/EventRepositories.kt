/*
 * Maps each EventDestination singleton to one of five repositories, all of which must be assigned
 * before the map is read.
 */
package app.eventlog.receiver

import com.gardarix.yonder.eventlog.core.EventDestination

class EventRepositories {
    lateinit var ga4Repository: EventLogRepository
    lateinit var wstatRepository: EventLogRepository
    lateinit var appsflyerRepository: EventLogRepository
    lateinit var brazeAttributeRepository: EventLogRepository
    lateinit var brazeEventRepository: EventLogRepository

    /**
     * Rebuilt on each read, so later reassignments of the fields show up; any unset field makes
     * the read throw UninitializedPropertyAccessException.
     */
    val repositoryMap: Map<EventDestination, EventLogRepository>
        get() = mapOf(
            EventDestination.ShareDestination.INSTANCE to ga4Repository,
            EventDestination.NoneDestination.INSTANCE to wstatRepository,
            EventDestination.ClickDestination.INSTANCE to appsflyerRepository,
            EventDestination.ImpressionDestination.INSTANCE to brazeAttributeRepository,
            EventDestination.ScreenDestination.INSTANCE to brazeEventRepository
        )
}
