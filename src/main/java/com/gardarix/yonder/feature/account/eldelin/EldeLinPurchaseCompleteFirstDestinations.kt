/*
 * Every call returns EventReceiverGroups.appsFlyerReceiver, so the first-purchase event goes only
 * to that receiver group.
 */
package com.gardarix.yonder.feature.account.eldelin

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal object EldeLinPurchaseCompleteFirstDestinations : () -> List<EventDestination> {
    override fun invoke() = EventReceiverGroups.appsFlyerReceiver
}
