/*
 * Renders the title detail info state from the fragment's view model, collecting only while the
 * receiver's view lifecycle is at least minActiveState; the call suspends until that lifecycle is
 * destroyed.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun Fragment.observeTitleDetailInfo(
    fragment: TitleDetailEpisodeListFragment,
    minActiveState: Lifecycle.State,
) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
    fragment.getTitleDetailViewModel()
        .titleDetailInfoUiState
        .collectLatest { titleDetailInfoUiState ->
            fragment.renderTitleDetailInfo(titleDetailInfoUiState)
        }
}
