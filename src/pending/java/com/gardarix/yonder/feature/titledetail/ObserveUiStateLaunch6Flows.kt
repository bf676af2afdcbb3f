package com.gardarix.yonder.feature.titledetail

import kotlinx.coroutines.flow.merge

internal suspend fun TitleDetailEpisodeListFragment.observeUiStateFlows6() {
    // Merging lets one collector see errors from all three mapped streams concurrently, in arrival
    // order rather than list order.
    listOf(
        listAdapter.uiState.observeUiStateMap1().filterOnlyError(),
        listAdapter.uiState.observeUiStateMap2().filterOnlyError(),
        listAdapter.uiState.observeUiStateMap3().filterOnlyError()
    ).merge().collect(ErrorStateCollector(this))
}
