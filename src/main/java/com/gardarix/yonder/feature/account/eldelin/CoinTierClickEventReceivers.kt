/*
 * Returns the common receiver group used for click events, read from the shared groups on each
 * call.
 */
package com.gardarix.yonder.feature.account.eldelin

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal object CoinTierClickEventReceivers : Function0<List<EventDestination>> {
    override fun invoke(): List<EventDestination> = EventReceiverGroups.receiversWithBrazeEvent
}
