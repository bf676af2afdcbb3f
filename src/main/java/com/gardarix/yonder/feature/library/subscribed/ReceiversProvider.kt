/*
 * Supplies the destinations for the edit-click event, reusing a shared receiver group rather than
 * keeping a list of its own.
 */
package com.gardarix.yonder.feature.library.subscribed

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal object ReceiversProvider : () -> List<EventDestination> {
    override fun invoke(): List<EventDestination> {
        return EventReceiverGroups.ga4AndWstatReceivers
    }
}
