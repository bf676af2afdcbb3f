/*
 * Fills an event builder with the parameters of a notification attribute update: the attribute key
 * and a pair of notification type and Boolean flag.
 */
package com.gardarix.yonder.feature.setting

import com.gardarix.yonder.domain.model.setting.YonderNotificationType
import com.gardarix.yonder.eventlog.core.EventData

/**
 * Internal lambda used by [BrazeAttributeLogger].
 *
 * Builds event params for Braze attribute updates.
 */
internal class BrazeAttributeEventLambda(
    private val attributeKey: String,
    private val result: Pair<YonderNotificationType, Boolean>,
) : (EventData.Builder) -> Unit {

    /**
     * Called with the logger's builder; both constructor values are wrapped in
     * BrazeAttributeEventParams and set as the event params.
     */
    override fun invoke(event: EventData.Builder) {
        event.setParams(
            BrazeAttributeEventParams(
                attributeKey = attributeKey,
                result = result,
            ),
        )
    }
}
