/*
 * Returns the shared ga4AndWstatReceivers group on each call, the same group the closing-setting
 * event logs to.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal object PageStateEventReceivers : () -> List<EventDestination> {
    override fun invoke(): List<EventDestination> {
        return EventReceiverGroups.ga4AndWstatReceivers
    }
}
