/*
 * Returns the shared receiver list `ga4AndWstatReceivers`, which is the destination set for genre
 * click events.
 */
package com.gardarix.yonder.feature.home.adapter

import com.gardarix.yonder.eventlog.core.EventDestination as EventLog
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal object GenreEventsLambda : () -> List<EventLog> {
    override fun invoke(): List<EventLog> = EventReceiverGroups.ga4AndWstatReceivers
}
