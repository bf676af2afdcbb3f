/*
 * Fills an event logger builder with the viewer load event for the Braze event receiver group,
 * taking its name from ViewerLoadEventName and its params from ViewerLoadEventParams built on the
 * UI state.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.viewer.uistate.ViewerEventLogUiState

internal class BrazeViewerLoadEventBuilder(
    private val uiState: ViewerEventLogUiState,
) : (EventLoggerBuilder) -> Unit {
    override fun invoke(builder: EventLoggerBuilder) {
        with(builder) {
            event {
                setName(ViewerLoadEventName)
                setParams(ViewerLoadEventParams(uiState))
            }
            addReceivers { EventReceiverGroups.brazeEventReceiver }
        }
    }
}
