/*
 * Fills an EventData builder with the fixed got-tickets event name and the params built from
 * eventParams.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventData

internal class GotTicketsEventData(
    private val eventParams: Map<String, String>?
) : (EventData.Builder) -> Unit by { builder ->
    builder.setName(GotTicketsEventName)
    builder.setParams(GotTicketsParams(eventParams))
}
