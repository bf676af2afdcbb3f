/*
 * Every call returns EventReceiverGroups.appsFlyerReceiver as the destination list for the
 * af_purchase event.
 */
package com.gardarix.yonder.feature.account.eldelin

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal object EldeLinPurchasedAppsflyerDestinations : () -> List<EventDestination> {
    override fun invoke() = EventReceiverGroups.appsFlyerReceiver
}
