/*
 * Returns the shared receiver group from EventReceiverGroups as the destinations of the gift box
 * click event.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal object GiftBoxClickReceiversProvider: () -> List<EventDestination> {
    override fun invoke(): List<EventDestination> {
        return EventReceiverGroups.ga4AndWstatReceivers
    }
}
