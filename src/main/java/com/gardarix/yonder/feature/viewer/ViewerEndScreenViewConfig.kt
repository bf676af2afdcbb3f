/*
 * Configures a logger builder to send a "viewer_end" event with the caller's parameters to the GA4
 * receiver group only.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal class ViewerEndScreenViewConfig(
    private val params: Map<String, String>
) : (EventLoggerBuilder) -> Unit {

    override fun invoke(builder: EventLoggerBuilder) {
        builder.event {
            setName { "viewer_end" }
            setParams { params }
        }
        builder.addReceivers { EventReceiverGroups.ga4Receiver }
    }
}
