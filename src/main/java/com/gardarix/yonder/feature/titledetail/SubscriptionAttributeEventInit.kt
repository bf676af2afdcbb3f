/*
 * Sets the event type and parameters from SubscriptionAttributeName and
 * SubscriptionTitleListParams, which are passed as functions rather than as computed values.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventData

internal class SubscriptionAttributeEventInit(
    private val fragment: TitleDetailFragment
) : (EventData.Builder) -> Unit {
    override fun invoke(event: EventData.Builder) {
        event.setType(SubscriptionAttributeName)
        event.setParams(SubscriptionTitleListParams(fragment))
    }
}
