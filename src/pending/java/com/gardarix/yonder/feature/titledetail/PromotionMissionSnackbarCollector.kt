package com.gardarix.yonder.feature.titledetail

import kotlinx.coroutines.flow.f1_2

internal class PromotionMissionSnackbarCollector(
    private val snackBarSharedFlow: f1_2<*>,
    private val fragment: TitleDetailFragment,
) {

    suspend fun collect() {
        // Plain collect, not collectLatest, so each state is handled in order without cancelling
        // the one before.
        fragment.titleDetailViewModel.promotionMissionUiState.collect(
            SnackbarEventCollector(snackBarSharedFlow, fragment),
        )
    }
}
