/*
 * Fills an event with the "add_attribute" type and a parameter map holding the activity's title
 * id.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.EventData

class SubscriptionTitleEventBuilder(
    private val activity: NovelViewerActivity,
) : (EventData.Builder) -> Unit {
    override fun invoke(event: EventData.Builder) {
        event.setType(AddAttributeKeyProvider)
        event.setParams(SubscriptionTitleListProvider(activity))
    }
}
