/*
 * Builds the logger configuration for one ticket-completion event: every non-null entry of the
 * given Bundle becomes a parameter, and the event goes to the GA4 and Wstat receiver group.
 */
package com.gardarix.yonder.feature.viewer.endview

import android.os.Bundle
import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.feature.common.EventReceiverGroups

/**
 * `EventLoggerBuilder` invoked from the got-tickets dialog:
 * - event action  : `"viewer_get_pelsatro_complete"`
 * - params        : non-null entries copied from [eventParams]
 * - receivers     : [EventReceiverGroups.ga4AndWstatReceivers] (`addReceivers`)
 */
internal class GotTicketsEventLog(
    private val eventParams: Bundle,
) : (EventLoggerBuilder) -> Unit {

    override fun invoke(logEvent: EventLoggerBuilder) {
        logEvent.eventInit = {
            setName { "viewer_get_pelsatro_complete" }
            setParams {
                // Each key is looked up so null values can be dropped, and LinkedHashMap keeps the
                // keySet iteration order, so a Bundle holding a="x" and b=null yields just {a=x}.
                eventParams.keySet().asSequence().mapNotNull { key ->
                    eventParams.get(key)?.let { key to it }
                }.toMap(LinkedHashMap())
            }
        }
        logEvent.addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
    }
}
