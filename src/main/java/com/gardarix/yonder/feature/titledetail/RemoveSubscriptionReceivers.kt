/*
 * Supplies the attribute receiver group that the remove-subscription change is sent to.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal val RemoveSubscriptionReceivers: () -> List<EventDestination> = {
    EventReceiverGroups.brazeAttributeReceiver
}
