/*
 * Hands a successful paged episode result to the fragment's list adapter and ignores every other
 * result.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.paging.PagingData
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.feature.titledetail.model.EpisodeUiState

internal suspend fun TitleDetailEpisodeListFragment.submitEpisodePagingData(episodeDataResult: DataResult<PagingData<EpisodeUiState>>) {
    // The type check comes first, so getDataOrThrow is only reached on success; otherwise the
    // adapter keeps its current pages.
    if (episodeDataResult is DataResult.Success<PagingData<EpisodeUiState>>) {
/** @see com.gardarix.yonder.feature.titledetail.TitleDetailEpisodeListFragment.getListAdapter */
         listAdapter.submitData(episodeDataResult.getDataOrThrow())
    }
}
