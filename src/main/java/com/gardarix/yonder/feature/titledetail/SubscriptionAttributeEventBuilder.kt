/*
 * Sets up an event logger builder for the subscription attribute, with
 * SubscriptionAttributeEventInit as its init and the attribute receivers added.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder

internal class SubscriptionAttributeEventBuilder(
    private val fragment: TitleDetailFragment
) : (EventLoggerBuilder) -> Unit {
    override fun invoke(logEvent: EventLoggerBuilder) {
        logEvent.eventInit = SubscriptionAttributeEventInit(fragment)
        logEvent.addReceivers(SubscriptionAttributeReceivers)
    }
}
