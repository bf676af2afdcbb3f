/*
 * Collects the view model's active promotion mission values, skipping nulls, and hands each one to
 * a PromotionMissionStatusCollector that shares this snackbar flow and fragment.
 */
package com.gardarix.yonder.feature.titledetail

import com.google.android.material.snackbar.BaseTransientBottomBar
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull

internal class PromotionMissionSnackbarCollector(
    private val snackBarSharedFlow: MutableSharedFlow<BaseTransientBottomBar<*>?>,
    private val fragment: TitleDetailFragment,
) {

    suspend fun collect() {
        fragment.titleDetailViewModel.showActivePromotionMission.filterNotNull().collect(
            PromotionMissionStatusCollector(snackBarSharedFlow, fragment),
        )
    }
}
