/*
 * Waits for the view model's first successful recommended-title state and, if it carries data,
 * shows a recommendation bottom sheet. The sheet gets the title id, the current title name and
 * that state in its arguments.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.core.os.bundleOf
import com.gardarix.yonder.domain.model.filterIsSuccess
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.feature.titledetail.model.RecommendedTitleUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal suspend fun CoroutineScope.showRecommendedTitleDialog(
    fragment: TitleDetailEpisodeListFragment,
) {
    // first() suspends until a success arrives, then stops collecting, so the dialog is shown at
    // most once per call.
    fragment.titleDetailViewModel.getRecommendedTitleUiState()
        .filterIsSuccess()
        .first()
        .getDataOrNull<RecommendedTitleUiState?>()?.let { recommendedTitleUiState ->
            val titleId = fragment.titleNo
            // Null if no title detail has loaded yet, and it is stored as null.
            val titleName = fragment.latestTitleDetailUiState.value?.titleDetailInfo?.name
            TitleRecommendationBottomSheetDialog().apply {
                arguments = bundleOf(
                    "titleId" to titleId,
                    "titleName" to titleName,
                    "recommendedTitleUiState" to recommendedTitleUiState,
                )
            }.show(fragment.parentFragmentManager, javaClass.name)
        }
}
