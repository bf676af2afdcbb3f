/*
 * Returns the common attribute receiver group, read from the shared groups on each call.
 */
package com.gardarix.yonder.feature.account.eldelin

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal object BrazeAttributeReceivers : Function0<List<EventDestination>> {
    override fun invoke(): List<EventDestination> = EventReceiverGroups.brazeAttributeReceiver
}
