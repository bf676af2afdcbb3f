/*
 * Supplies the event destinations for this fragment's logging as a function object that returns
 * the shared receiver list from EventReceiverGroups on every call.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal object PromotionNormalFragmentReceivers : () -> List<EventDestination> {

    override fun invoke(): List<EventDestination> = EventReceiverGroups.receiversWithBrazeEvent
}
