/*
 * Configures a logger builder for a see-more click: it sets the builder's scope to a
 * MoreClickEventBuilder for the given header, then registers MoreClickEventLogs as its events.
 */
package com.gardarix.yonder.feature.common.databinding

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import component.ComponentHeader

/** EventLogger 빌드 */

internal class MoreClickLogger(private val componentHeader: ComponentHeader) : (EventLoggerBuilder) -> Unit {
    override fun invoke(logEvent: EventLoggerBuilder) {
        logEvent.scope = MoreClickEventBuilder(
            componentHeader = componentHeader,
        )

        logEvent.events(MoreClickEventLogs)
    }
}
