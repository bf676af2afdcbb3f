/*
 * Every call returns the shared EventReceiverGroups.allReceivers list as the general
 * purchase-complete event's destinations.
 */
package com.gardarix.yonder.feature.account.eldelin

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal object EldeLinPurchaseCompleteDestinations : () -> List<EventDestination> {
    override fun invoke() = EventReceiverGroups.allReceivers
}
