/*
 * Supplies the destinations an event is sent to, returning
 * EventReceiverGroups.ga4AndWstatReceivers on each call.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal object EventReceiversLambda : () -> List<EventDestination> {

    override fun invoke(): List<EventDestination> {
        return EventReceiverGroups.ga4AndWstatReceivers
    }
}
