/*
 * Fills an EventData builder with the title detail screen name and with params derived from the
 * given title UI state.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventData
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState

internal class OnResumeEventData(
    private val titleUiState: TitleDetailInfoUiState
) : (EventData.Builder) -> Unit by { builder ->
    builder.setName { TITLE_DETAIL_SCREEN_NAME }
    builder.setParams(OnResumeTitleDetailParams(titleUiState))
}
