/*
 * Names the gift box click event and attaches a params provider that reads the given title detail
 * UI state each time it is called.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventData
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState

internal class GiftBoxClickEventBuilderAction(
    private val titleDetailUiState: TitleDetailInfoUiState,
): (EventData.Builder) -> Unit {
    override fun invoke(eventBuilder: EventData.Builder) {
        eventBuilder.apply {
            setName(GiftBoxClickEventName)
            // The cast is unchecked, so null map values still pass through at runtime.
            @Suppress("UNCHECKED_CAST")
            setParams(GiftBoxClickParamsProvider(titleDetailUiState) as () -> Map<String, Any>)
        }
    }
}
