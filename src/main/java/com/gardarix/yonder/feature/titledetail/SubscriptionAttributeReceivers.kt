/*
 * Supplies the receiver list for subscription attribute events from the shared EventReceiverGroups
 * attribute group.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal object SubscriptionAttributeReceivers : () -> List<EventDestination> {
    override fun invoke() = EventReceiverGroups.brazeAttributeReceiver
}
