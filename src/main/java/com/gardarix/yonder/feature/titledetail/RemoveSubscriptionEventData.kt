/*
 * Fills an EventData builder with the remove-attribute type and with params built from the
 * fragment; it sets no event name.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventData

internal class RemoveSubscriptionEventData(
    private val fragment: TitleDetailFragment
) : (EventData.Builder) -> Unit by { builder ->
    builder.setType(RemoveSubscriptionTitleAttributeType)
    builder.setParams(RemoveSubscriptionParams(fragment))
}
