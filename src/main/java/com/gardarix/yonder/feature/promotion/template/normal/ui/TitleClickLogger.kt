/*
 * Configures an event logger for a title click. The name and parameters come from a
 * TitleClickEventInit built from the same fragment and title, and TitleClickReceivers supplies the
 * destinations.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.feature.promotion.template.normal.model.TitleUiState

internal class TitleClickLogger(
    private val fragment: PromotionNormalFragment,
    private val titleUiState: TitleUiState,
) : (EventLoggerBuilder) -> Unit {
    override fun invoke(logEventBuilder: EventLoggerBuilder) {
        logEventBuilder.eventInit = TitleClickEventInit(fragment, titleUiState)
        logEventBuilder.addReceivers(TitleClickReceivers)
    }
}
