/*
 * Applies a loaded title-detail result to the episode list view model. Results other than success
 * change nothing. On success, it forwards any daily unlock info and may pick an initial sort
 * order.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.titledetail.model.Sorting
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState

internal suspend fun updateTitleDetailState(
    fragment: TitleDetailEpisodeListFragment,
    result: DataResult<TitleDetailInfoUiState>,
) {
    if (result is DataResult.Success) {
        result.data.titlePromotionInfo?.dailyUnlockInfo?.let { dailyUnlockInfo ->
            fragment.listViewModel.updateDailyUnlockInfo(dailyUnlockInfo)
        }
        // A default sorting is only picked while none is set and the title status allows it.
        if (fragment.listViewModel.sortingFlow.value == Sorting.NONE &&
            !result.data.isServiceClosed) {
            // Completed titles start from OLDEST, others from LATEST.
            val sorting = if (result.data.isCompleted) Sorting.OLDEST else Sorting.LATEST
            fragment.listViewModel.sort(sorting)
        }
    }
}
