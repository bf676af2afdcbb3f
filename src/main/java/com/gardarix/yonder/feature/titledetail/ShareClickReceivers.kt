/*
 * Supplies the receiver group from EventReceiverGroups that the share click event is sent to.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal val ShareClickReceivers: () -> List<EventDestination> = {
    EventReceiverGroups.ga4AndWstatReceivers
}
