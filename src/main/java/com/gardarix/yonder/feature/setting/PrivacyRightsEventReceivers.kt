/*
 * Supplies the destinations for privacy-rights events by returning the shared
 * EventReceiverGroups.appsFlyerReceiver list unchanged on every call.
 */
package com.gardarix.yonder.feature.setting

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal object PrivacyRightsEventReceivers : () -> List<EventDestination> {
    override fun invoke(): List<EventDestination> {
        return EventReceiverGroups.appsFlyerReceiver
    }
}
