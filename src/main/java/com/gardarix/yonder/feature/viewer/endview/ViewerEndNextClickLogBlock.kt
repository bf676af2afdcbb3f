/*
 * Fills in the "viewer_end_next_click" event with the fragment's log params and sends it to the
 * GA4 and Wstat receivers.
 */
package com.gardarix.yonder.feature.viewer.endview

import com.gardarix.yonder.eventlog.core.EventData
import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal class ViewerEndNextClickLogBlock(
    private val builder: EventLoggerBuilder,
    private val fragment: ViewerEndViewFragment,
) : (EventData.Builder) -> Unit {
    override fun invoke(event: EventData.Builder) {
        event.setName { "viewer_end_next_click" }
        // Receivers are added on the outer logger builder, not on the event builder passed in.
        builder.addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
        event.setParams {
            mapOf<String, Any>() + fragment.getLogParams()
        }
    }
}
