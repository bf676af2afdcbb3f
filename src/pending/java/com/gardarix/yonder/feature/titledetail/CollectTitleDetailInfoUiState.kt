package com.gardarix.yonder.feature.titledetail

/**
 * Feeds each title detail info UI state to a UiStateCollector for the fragment.
 */
suspend fun collectTitleDetailInfoUiState(fragment: TitleDetailFragment) {
    fragment.titleDetailViewModel.titleDetailInfoUiState.collect(
        UiStateCollector(fragment)
    )
}
