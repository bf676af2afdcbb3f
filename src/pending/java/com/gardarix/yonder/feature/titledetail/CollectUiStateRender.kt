/*
 * Collects the view model's UI state using the handler that renderUiState() returns.
 */
package com.gardarix.yonder.feature.titledetail

import flows.collectFlow

suspend fun collectUiStateRender(fragment: TitleDetailFragment) {
    fragment.titleDetailViewModel
        .uiState
        .collectFlow(fragment.renderUiState())
}
