/*
 * Fills an event logger builder with a single add_attribute event whose view_title_list param is
 * the UI state's title id, and sends it to the Braze attribute receiver group.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.viewer.uistate.ViewerEventLogUiState

internal class BrazeAttributeEventBuilder(
    private val uiState: ViewerEventLogUiState,
) : (EventLoggerBuilder) -> Unit {
    override fun invoke(builder: EventLoggerBuilder) {
        with(builder) {
            event {
                setType { "add_attribute" }
                setParams { mapOf("view_title_list" to uiState.titleId) }
            }
            addReceivers { EventReceiverGroups.brazeAttributeReceiver }
        }
    }
}
