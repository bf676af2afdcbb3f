/*
 * Configures an event logger builder for one notification attribute update: it sets
 * BrazeAttributeEventLambda as the event initializer and adds the Braze attribute receivers as
 * destinations.
 */
package com.gardarix.yonder.feature.setting

import com.gardarix.yonder.domain.model.setting.YonderNotificationType
import com.gardarix.yonder.eventlog.core.EventLoggerBuilder

/**
 * Internal lambda used by `SettingFragment.sendBrazeNotificationAttribute()`.
 */
internal class BrazeAttributeLogger(
    private val attributeKey: String,
    private val result: Pair<YonderNotificationType, Boolean>,
) : (EventLoggerBuilder) -> Unit {

    override fun invoke(eventLoggerBuilder: EventLoggerBuilder) {
        // The key and result pass unchanged to the event initializer.
        eventLoggerBuilder.eventInit = BrazeAttributeEventLambda(
            attributeKey = attributeKey,
            result = result,
        )
        // The receivers come from BrazeAttributeGroupsProvider, which returns
        // EventReceiverGroups.brazeAttributeReceiver.
        eventLoggerBuilder.addReceivers(BrazeAttributeGroupsProvider)
    }
}
