package com.gardarix.yonder.feature.titledetail

/**
 * Feeds each recommended title UI state to a GiftBoxDialogCollector for the fragment.
 */
suspend fun collectRecommendedTitleUiState(fragment: TitleDetailFragment) {
    fragment.titleDetailViewModel.recommendedTitleUiState.collect(
        GiftBoxDialogCollector(fragment)
    )
}
