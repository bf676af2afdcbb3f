/*
 * Names the destinations for title click events by returning the shared
 * EventReceiverGroups.ga4AndWstatReceivers list.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal object TitleClickReceivers : () -> List<EventDestination> {
    override fun invoke(): List<EventDestination> {
        return EventReceiverGroups.ga4AndWstatReceivers
    }
}
