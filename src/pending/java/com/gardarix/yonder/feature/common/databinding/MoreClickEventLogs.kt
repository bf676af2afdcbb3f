/*
 * Supplies the event logs for a see-more click by reading ComponentEventLists.moreClickEventLogs
 * on each call.
 */
package com.gardarix.yonder.feature.common.databinding

import com.gardarix.yonder.eventlog.core.EventLog
import common.ComponentEventLists

/** "home_component_seemore_click" EventLog */

internal object MoreClickEventLogs : () -> List<EventLog> {
    override fun invoke(): List<EventLog> = ComponentEventLists.moreClickEventLogs
}
