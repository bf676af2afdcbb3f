/*
 * Wraps a fixed receiver group from EventReceiverGroups in a no-argument function, so it can be
 * handed to addReceivers as a destination provider.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

object BrazeAttributeReceiversProvider : () -> List<EventDestination> {
    override fun invoke(): List<EventDestination> = EventReceiverGroups.brazeAttributeReceiver
}
