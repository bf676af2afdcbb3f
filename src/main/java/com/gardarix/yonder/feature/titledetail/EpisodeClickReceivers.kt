/*
 * Routes episode click events to the shared ga4AndWstatReceivers group, read from
 * EventReceiverGroups on each call.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

object EpisodeClickReceivers : Function0<List<EventDestination>> {
    override fun invoke(): List<EventDestination> {
        return EventReceiverGroups.ga4AndWstatReceivers
    }
}
