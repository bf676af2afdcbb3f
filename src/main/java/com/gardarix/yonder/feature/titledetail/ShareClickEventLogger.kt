/*
 * A logger builder extension that attaches the share click event data and its receivers.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder

internal val ShareClickEventLogger: EventLoggerBuilder.() -> Unit = {
    event(ShareClickEventData)
    addReceivers(ShareClickReceivers)
}
