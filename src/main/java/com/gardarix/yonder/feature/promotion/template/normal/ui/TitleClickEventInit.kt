/*
 * Fills an event builder for a promotion title click by setting the fixed event name and attaching
 * parameters computed from the fragment and the clicked title.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import com.gardarix.yonder.eventlog.core.EventData
import com.gardarix.yonder.feature.promotion.template.normal.model.TitleUiState

internal class TitleClickEventInit(
    private val fragment: PromotionNormalFragment,
    private val titleUiState: TitleUiState,
) : (EventData.Builder) -> Unit {
    override fun invoke(eventBuilder: EventData.Builder) {
        eventBuilder.setName(TitleClickEventName)
        eventBuilder.setParams(TitleClickParams(fragment, titleUiState))
    }
}
