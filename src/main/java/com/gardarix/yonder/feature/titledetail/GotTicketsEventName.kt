/*
 * Supplies the fixed event name that GotTicketsEventData sets on its builder.
 */
package com.gardarix.yonder.feature.titledetail

internal val GotTicketsEventName: () -> String = {
    "titledetail_get_freeticket_complete"
}
