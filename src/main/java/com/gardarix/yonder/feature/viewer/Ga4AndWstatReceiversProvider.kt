/*
 * Supplies the shared GA4 and Wstat receiver list as a function object, reading the property on
 * each call.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal object Ga4AndWstatReceiversProvider : () -> List<EventDestination> {
    override fun invoke() = EventReceiverGroups.ga4AndWstatReceivers
}
