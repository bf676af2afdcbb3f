package com.gardarix.yonder.feature.titledetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

suspend fun Fragment.observeFilteredUiState(
    fragment: TitleDetailEpisodeListFragment,
    minActiveState: Lifecycle.State,
) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
    // combine pairs the latest filtered state with the latest adapter load state, so a new value
    // from either side is rendered together with the most recent value of the other.
    fragment.getTitleDetailViewModel().filteredUiState.combine(
        fragment.getListAdapter().loadStateFlow,
        ::FilteredUiState,
    ).collectLatest { filteredUiState ->
        val listState = filteredUiState.listState

        if (listState != null) {
            fragment.setPagingState(listState)
        }

        fragment.submitFilterHeaderState(filteredUiState.headerState)
        // The list state is only announced once the adapter reports a successful load, and after
        // the paging state and header are applied.
        if (filteredUiState.isLoadSuccess && filteredUiState.listState != null) {
            fragment.notifyState(filteredUiState.listState)
        }
    }
}
