/*
 * Configures a logger builder with GotTicketsEventData for the given params and adds the
 * got-tickets receivers.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder

internal class GotTicketsEventLogger(
    private val eventParams: Map<String, String>?
) : (EventLoggerBuilder) -> Unit by { builder ->
    builder.setEventInit(GotTicketsEventData(eventParams))
    builder.addReceivers(GotTicketsReceivers)
}
