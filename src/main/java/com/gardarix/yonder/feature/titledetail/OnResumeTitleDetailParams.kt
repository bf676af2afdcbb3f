/*
 * Builds the event params on each call by passing the UI state's titleDetailInfo to
 * titleDetailParams.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.feature.common.analytics.titleDetailParams
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState

internal class OnResumeTitleDetailParams(
    private val titleUiState: TitleDetailInfoUiState
) : () -> Map<String, Any> by {
    titleDetailParams(titleDetailInfo = titleUiState.titleDetailInfo)
}
