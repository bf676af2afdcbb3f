/*
 * Supplies the receiver group from EventReceiverGroups that the on-resume screen event is sent to.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal val OnResumeReceivers: () -> List<EventDestination> = {
    EventReceiverGroups.receiversWithAppsFlyer
}
