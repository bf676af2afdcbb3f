/*
 * Configures a logger builder to send a "viewer" event with the caller's parameters to the
 * receiver group that includes AppsFlyer.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.feature.common.EventReceiverGroups

internal class ViewerScreenViewConfig(
    private val params: Map<String, String>
) : (EventLoggerBuilder) -> Unit {

    override fun invoke(builder: EventLoggerBuilder) {
        builder.event {
            setName { "viewer" }
            setParams { params }
        }
        builder.addReceivers { EventReceiverGroups.receiversWithAppsFlyer }
    }
}
