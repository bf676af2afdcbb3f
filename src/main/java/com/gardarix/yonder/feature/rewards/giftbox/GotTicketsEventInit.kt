/*
 * Sets the builder's event name to the free ticket completion and passes the given map unchanged
 * as its params.
 */
package com.gardarix.yonder.feature.rewards.giftbox

import com.gardarix.yonder.eventlog.core.EventData

private class GotTicketsEventInit(private val eventParam: Map<String, Any>) : (EventData.Builder) -> Unit {
    override fun invoke(event: EventData.Builder) {
        event.setName { "rewards_get_freeticket_complete" }
        event.setParams { eventParam }
    }
}
