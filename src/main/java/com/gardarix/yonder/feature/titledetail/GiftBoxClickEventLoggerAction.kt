/*
 * Configures an EventLoggerBuilder for the gift box click by pairing the event builder action,
 * which holds the UI state, with a fixed receiver group.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState

internal class GiftBoxClickEventLoggerAction(
    private val titleDetailUiState: TitleDetailInfoUiState,
): (EventLoggerBuilder) -> Unit {
    override fun invoke(logEvent: EventLoggerBuilder) {
        logEvent.apply {
            eventInit = GiftBoxClickEventBuilderAction(titleDetailUiState)
            addReceivers(GiftBoxClickReceiversProvider)
        }
    }
}
